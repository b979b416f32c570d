/*
 * Declares an empty class with no members or state.
 */
package assisted

class AssistedModule
