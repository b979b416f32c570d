// Stand-in for Compose runtime's remember with three keys.
package androidx.compose.runtime

import compose.ComposerImpl

@Composable
fun <T> remember(key1: Any?, key2: Any?, key3: Any?, calculation: () -> T): T =
    ComposerImpl.current().cache(calculation.javaClass, arrayOf(key1, key2, key3), calculation)
