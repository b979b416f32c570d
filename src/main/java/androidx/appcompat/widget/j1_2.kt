package androidx.appcompat.widget

/**
 * Merged by the shrinker: a dropdown's config whose choices are both the values sent and the texts shown, or the
 * address element's configuration as a screen takes it (its items m_2 and options p).
 */
class j1_2(@JvmField val m_2: List<*>, @JvmField val p: app.addresselement.AddressOptions?) {
    constructor(choices: List<String>, label: Any?, icons: Any?, kind: Int) : this(choices, null)

    @Suppress("UNCHECKED_CAST")
    val choices: List<String> get() = m_2 as List<String>
}
