package app.services

/** A service of the app that pages look up in Koin by this type. */
interface AppService
