package defaults

/** The settings used until the loaded ones arrive. */
object SettingsDefaults
