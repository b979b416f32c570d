// Stand-in: the ComposeUiNode constructor and setters (factory, measure policy, locals, key hash, modifier) that
// compiled layout code hands to runtime.ComposerOps.update.
package node

object NodeOps {
    class Setter internal constructor(private val name: String) {
        override fun toString() = name
    }

    @JvmField val factory = Setter("factory")
    @JvmField val setMeasurePolicy = Setter("setMeasurePolicy")
    @JvmField val setLocals = Setter("setCompositionLocalMap")
    @JvmField val setKeyHash = Setter("setCompositeKeyHash")
    @JvmField val setModifier = Setter("setModifier")
}
