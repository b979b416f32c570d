/*
 * A plain holder of three values fixed at construction: q, config and component.
 */
package H6

class c_2(val q: G6.Q, val config: U5.n0_2, val component: D5.m)
