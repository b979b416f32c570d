/*
 * An empty interface, h_2, with no members.
 */
package M6

interface h_2
