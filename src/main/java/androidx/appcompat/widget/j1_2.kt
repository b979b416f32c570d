/*
 * Holds a list and optional address options. The choice-list constructor keeps the choices as the
 * list and drops label, icons and kind. The provider constructor stores its seven providers in
 * order, with no options.
 */
package androidx.appcompat.widget

/**
 * One of two things: a dropdown's config whose choices are both the values sent and the texts shown, or the
 * address element's configuration as a screen takes it (its items m_2 and options p).
 */
class j1_2(@JvmField val m_2: List<*>, @JvmField val p: app.addresselement.AddressOptions?) {
    constructor(choices: List<String>, label: Any?, icons: Any?, kind: Int) : this(choices, null)

    /**
     * Only meaningful for an instance built from choices. On the provider form, using an element
     * as a String throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    val choices: List<String> get() = m_2 as List<String>

    /** AppModule's seven providers bound together (the handler and widget factories' dependencies). */
    constructor(first: javax.inject.Provider<*>, second: javax.inject.Provider<*>, third: javax.inject.Provider<*>, fourth: javax.inject.Provider<*>,
                fifth: javax.inject.Provider<*>, sixth: javax.inject.Provider<*>, seventh: javax.inject.Provider<*>) :
        this(listOf(first, second, third, fourth, fifth, sixth, seventh), null)
}
