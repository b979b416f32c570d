/*
 * An interface with no members; any class can implement it without adding code.
 */
package preferences

interface PreferenceStore
