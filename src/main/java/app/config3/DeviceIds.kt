package app.config3

/** What DeviceInfoReporter asks Koin for: the install's device id source and the device prefs. */
typealias DeviceIdProvider = config.StringResolver

typealias DeviceSettings = DevicePrefs
