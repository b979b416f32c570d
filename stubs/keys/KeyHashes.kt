// Stand-in: the compiled form's composite-key-hash update of a node; the stand-in keeps no key hashes.
package keys

object KeyHashes {
    @JvmStatic
    fun updateKeyHash(keyHash: Int, composer: runtime.Composer, value: Int, setter: node.NodeOps.Setter) = Unit
}
