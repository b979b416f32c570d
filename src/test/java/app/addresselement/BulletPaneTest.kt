/*
 * Renders ScaffoldContent for a two-bullet pane in a Compose test tree and checks the header, the
 * bullet texts and the footer. The markup tags in the bullets are dropped from the shown text, a
 * bullet's icon appears as its URL text, and a bullet without an icon or a title still shows its
 * content. The footer is enabled when there is no status and disabled under BusyStatus.
 */
package app.addresselement

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import compose.ComposeTree
import model.Bullet
import model.BulletIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import panes.PaneBody
import panes.PaneFooter
import panes.PaneState
import status.BusyStatus
import status.Status

@RunWith(RobolectricTestRunner::class)
class BulletPaneTest {
    private val pane = PaneState(
        PaneBody("Link your bank", "It takes a minute", listOf(
            Bullet(BulletIcon("https://localhost/lock.png"), "<b>Secure</b> access", "Your data is <i>encrypted</i>"),
            Bullet(null, null, "No icon, no title"),
        )),
        PaneFooter("Agree and continue", "Terms apply"),
    )

    private fun render(status: Status?) = ComposeTree {
        // The content lambda is invoked directly with the Column scope, the current composer cast
        // to UiComposer, and zero changed flags.
        Column { ScaffoldContent(pane, { _: Any? -> }, status, true, FocusRequester(), FocusRequester()).invoke(this, currentComposer as runtime.UiComposer, 0) }
    }

    @Test
    fun showsTheTitleBulletsAsTextAndAFooterDisabledWhileBusy() {
        val tree = render(null)
        assertEquals("Link your bank", tree.find("PaneHeader").text)
        assertNotNull(tree.findText("It takes a minute"))
        assertNotNull(tree.findText("Secure access"))
        assertNotNull(tree.findText("Your data is encrypted"))
        assertNotNull(tree.findText("https://localhost/lock.png"))
        assertNotNull(tree.findText("No icon, no title"))
        assertTrue(tree.find("PaneFooter").enabled)
        assertNotNull(tree.findText("Terms apply"))
        assertFalse(render(BusyStatus()).find("PaneFooter").enabled)
    }
}
