/*
 * Declares Theme, an empty interface that other types take as a theme value.
 */
package theme

interface Theme
