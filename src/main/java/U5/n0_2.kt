/*
 * Holders for a sheet's options, and for a component with its extra and its configuration
 * instance.
 */
package U5

/** A sheet's configuration: its options a, of which k says whether the first provider serves. */
class n0_2(val a: Options) {
    class Options(val k: Boolean)
}

interface v_2

class j_2(val component: G6.N_2, val extra: v_2, val instance: P5.n_2)
