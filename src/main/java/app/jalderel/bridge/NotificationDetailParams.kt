package app.jalderel.bridge

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/** The detail store's parameters, in the order its definition reads them: title, content, time. */
fun NotificationDetailParams(title: String, content: String, createdAtMs: Long): ParametersHolder =
    parametersOf(title, content, createdAtMs)
