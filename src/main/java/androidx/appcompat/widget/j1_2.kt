package androidx.appcompat.widget

/** A dropdown's config whose choices are both the values sent and the texts shown (parked under this name by the shrinker). */
class j1_2(val choices: List<String>, label: Any?, icons: Any?, kind: Int)
