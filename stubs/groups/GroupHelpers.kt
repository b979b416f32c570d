// Stand-in: the compiled form's outlined group switch: it ends the open group, starts the next and reads its first slot.
package groups

object GroupHelpers {
    @JvmStatic
    fun switchGroup(key: Int, composer: runtime.Composer, isNode: Boolean): Any? {
        composer.end(isNode)
        composer.startGroup(key)
        return composer.rememberedValue()
    }
}
