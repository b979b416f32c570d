/*
 * Holds a primary and a secondary text, as DefaultsHolder's labels.
 */
package labels

class ObjectWithText(val text: String, val secondaryText: String)
