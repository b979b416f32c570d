/*
 * Enums for session settings. SessionFlag, ExperimentKey and LinkMode each carry the server's
 * string in value. The two remove settings are plain constants with no string.
 */
package session

/** The session flags the client reads; value is the server's name. */
enum class SessionFlag(val value: String) {
    ELEMENTS_ENABLE_LINK_SPM("elements_enable_link_spm"),
}

/** The experiments the client knows; the tree names none yet, so every assignment is dropped. */
enum class ExperimentKey(val value: String)

enum class LinkMode(val value: String) {
    Passthrough("passthrough"),
}

enum class RemoveSetting { Enabled, Partial, Disabled }

/**
 * NotProvided is a third state beside Enabled and Disabled, for when no answer was given.
 */
enum class RemoveLastSetting { Enabled, Disabled, NotProvided }
