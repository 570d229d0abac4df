/*
 * Intent carrying which about-screen link type the user selected.
 */
package app.about

import app.model.AboutLinkType

data class LinkClicked(val doc: AboutLinkType) : AboutIntent
