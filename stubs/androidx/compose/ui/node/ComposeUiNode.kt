// Stand-in: Compose UI's ComposeUiNode under its real name; its companion holds the node constructor and setters,
// the same ones as under the short name D0.j_2.
package androidx.compose.ui.node

interface ComposeUiNode {
    companion object {
        val Constructor = D0.j_2.b
        val SetModifier = D0.j_2.d
        val SetResolvedCompositionLocals = D0.j_2.e
        val SetMeasurePolicy = D0.j_2.f
        val SetCompositeKeyHash = D0.j_2.g
    }
}
