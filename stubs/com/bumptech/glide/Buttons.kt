// Stand-in: Compose material's Button under a name in this package: a "button" node, clickable
// while enabled, whose content (a lambda on the button's row scope) gives its children. Shape, colours, elevation and
// padding are inert.
package com.bumptech.glide

import composable.ComposableBlock
import compose.emit
import layout.ButtonScope

object Buttons {
    @JvmStatic
    fun button(
        onClick: Function0<*>, modifier: ui.Modifier, enabled: Boolean, elevation: Any?, shape: Any?, border: Any?, colors: Any?,
        padding: Any?, content: ComposableBlock, composer: Any?, changed: Int, defaults: Int,
    ) = emit("button", content.javaClass, modifier, {
        this.enabled = enabled
        onClickAction = { onClick() }
    }) { content.invoke(ButtonScope, composer, 0) }
}
