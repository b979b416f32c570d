package env

/** The environment the module runs in (only passed along). */
interface EnvProvider
