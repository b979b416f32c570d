/*
 * A plain holder of details, component and extra, fixed at construction.
 */
package I6

class r_2(val details: M6.h_2, val component: Q5.w_2, val extra: v5.f_2)
