/*
 * An empty interface that serves only as a type.
 */
package l6

interface a_2
