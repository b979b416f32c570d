// Stand-in for Compose UI's TextStyle (also text.TextStyle): a field's text style, inert as the stand-in draws nothing.
package androidx.compose.ui.text

class TextStyle : text.TextStyle
