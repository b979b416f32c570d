package B6

/** Merged one-argument lambdas; kind 27 (ServiceFactory's state mapping) gives the value it is handed. */
class c_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = value
}
