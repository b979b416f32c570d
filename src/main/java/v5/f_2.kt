/*
 * Declares f_2, an interface with no members to implement.
 */
package v5

interface f_2
