/*
 * Holds one nullable value of any type, as current.
 */
package app.misc

class ConfigSnapshot(val current: Any?)
