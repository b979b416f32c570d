package B6

/**
 * Merged one-argument lambdas; kind 11 (the native sheet's handled view effect) gives null, the others (kind 27,
 * ServiceFactory's state mapping) the value they are handed.
 */
class c_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = if (kind == 11) null else value
}
