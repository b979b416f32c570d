/*
 * A class with no members, supertypes or constructor parameters; it carries no state.
 */
package reactive

class ReactiveModule
