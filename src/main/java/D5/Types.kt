/*
 * Three empty interfaces, m, c_2 and d_2, declaring no members.
 */
package D5

interface m

interface c_2

interface d_2
