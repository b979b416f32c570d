// Stand-in for Compose UI's ImageVector, known by its name only: the stand-in draws nothing.
package androidx.compose.ui.graphics.vector

class ImageVector(val name: String)
