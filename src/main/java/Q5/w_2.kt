/*
 * An empty interface, w_2, declaring no members.
 */
package Q5

interface w_2
