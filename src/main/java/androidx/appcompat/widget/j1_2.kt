package androidx.appcompat.widget

/** The address element's configuration as a screen takes it: its items (m_2) and options (p). */
class j1_2(@JvmField val m_2: List<*>, @JvmField val p: app.addresselement.AddressOptions)
