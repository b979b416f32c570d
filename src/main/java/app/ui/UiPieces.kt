/*
 * Provides the composable pieces of a screen: headers, clickable rows and buttons, titles, bodies
 * and images, plus a section drawn only while visible. Callers pass composer and changed in the
 * compiled calling shape. The bodies pass the remaining arguments to Material and foundation
 * composables. Test tags on the title, the body and the image node let UI tests find them.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import app.form.HeaderState
import compose.emit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A click handler made from a callback (kind 4 passes the clicked value on). */
class ClickCallback(private val onClick: (Any?) -> Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Forwards the value and returns whatever onClick returns. The stored kind plays no part in
     * the call.
     */
    override fun invoke(value: Any?) = onClick(value)
}

/** A section that shows its content while visible. */
class AnimatedSectionState(val visible: Boolean, val content: @Composable () -> Unit)

object UiHelpers {
    /**
     * Each call makes a new MutableStateFlow, so two calls with equal values give independent
     * flows. The result is typed as read-only.
     */
    fun stateFlowOf(value: Any?): StateFlow<Any?> = MutableStateFlow(value)

    @JvmStatic
    fun renderAnimated(state: AnimatedSectionState, focus: j0.p_2, composer: Composer, changed: Int) {
        // When the section is not visible nothing is emitted, so the focus requester is not
        // attached to any node. The cast throws if focus is not a FocusRequester.
        if (state.visible) Box(Modifier.focusRequester(focus as FocusRequester)) { state.content() }
    }
}

object ListItems {
    /**
     * A missing header still emits a Text, holding an empty string, so the row keeps its slot in
     * the layout.
     */
    @JvmStatic
    fun renderHeader(modifier: Modifier, header: HeaderState, isMissing: Boolean, composer: Composer, changed: Int) =
        Text(if (isMissing) "" else header.title, modifier)

    /**
     * The wrapping lambda drops onClick's result, because TextButton takes a callback that returns
     * Unit.
     */
    @JvmStatic
    fun renderRow(modifier: Modifier, text: String, onClick: () -> Any?, composer: Composer, changed: Int) =
        TextButton({ onClick() }, modifier) { Text(text) }

    /** A button that is enabled only when what it acts on is there. */
    @JvmStatic
    fun renderButton(changed: Int, composer: Composer, modifier: Modifier, onClick: () -> Any?, isMissing: Boolean) =
        TextButton({ onClick() }, modifier, !isMissing) { Text("Continue") }
}

object UiComponents {
    /**
     * The test tag is appended to the caller's modifier, so the caller's own modifiers stay in
     * effect.
     */
    @JvmStatic
    fun renderTitle(title: String, onClick: (Any?) -> Any?, modifier: Modifier, composer: Composer, changed: Int) =
        Text(title, modifier.testTag("title"))

    /**
     * A null modifier falls back to the empty Modifier before the tag is added.
     */
    @JvmStatic
    fun renderBody(body: String, modifier: Modifier?, onClick: (Any?) -> Any?, composer: Composer, changed: Int) =
        Text(body, (modifier ?: Modifier).testTag("body"))

    /**
     * The description becomes the emitted node's text, which is what tests match the image by.
     */
    @JvmStatic
    fun image(painter: q0.c_2, description: String?, modifier: Modifier?, alignment: Any?, scale: Any?, alpha: Float, tint: Any?, composer: Composer, changed: Int, default: Int) =
        emit("image", "image", modifier ?: Modifier, { text = description })
}
