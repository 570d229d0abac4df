package app.util

import app.card3.CardProduct

/** The product offered first: the first one open for applications. */
fun List<CardProduct>.findDefaultItem(): CardProduct? = firstOrNull { it.enabled }
