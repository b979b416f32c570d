package app.config

/** The sheet's configuration is its settings: the state holds them as config and reads them with their creator. */
typealias SheetConfig = app.settings.SheetSettings
