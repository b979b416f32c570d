// Stand-in: Compose UI's testTag as Java calls it (TestTagKt).
@file:JvmName("TestTagKt")

package androidx.compose.ui.platform

@JvmName("testTag")
fun testTagOf(modifier: ui.Modifier, tag: String): ui.Modifier = modifier.testTag(tag) as ui.Modifier
