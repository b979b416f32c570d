/*
 * Two empty interfaces, Q and N_2, with no members.
 */
package G6

interface Q

interface N_2
