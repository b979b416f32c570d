/*
 * Exercises MultiTypeHolder wrapped around different targets. It covers a dial-key filter, draw
 * transforms, inset dispatch in a CoordinatorLayout, delayed submenu opening and channel results.
 * It also covers a one-way binder call, text-input state changes and an activity transition. The
 * holder is built with a leading 0 and the target object, and each test asserts what the holder's
 * call does to that target. Timed behaviour is driven by idling the Robolectric main looper.
 */
package app.misc

import android.app.ActivityOptions
import android.os.Binder
import android.os.Looper
import android.os.Parcel
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import channel.MethodResult
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.crypto.tink.shaded.protobuf.g_2
import draw.DrawTarget
import geometry.Offsets
import geometry.SizeBits
import insets.InsetsSnapshot
import io.flutter.plugin.editing.j_2
import layout.ChildParams
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import menu.SubmenuPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import parcels.RequestData
import remote.ServiceClient
import remote.ServiceProxy
import textinput.EditingState
import textinput.TextConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OtherBodiesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun dialKeysAreDigitsHashAndStar() {
        // Scans every ASCII code, so only '#', '*' and the ten digits pass, listed in code order.
        assertEquals("#*0123456789", (0..127).filter { MultiTypeHolder.isDialChar(it) }.map { it.toChar() }.joinToString(""))
    }

    @Test
    fun drawTransformsKeepThePivotAndInsetShrinksTheArea() {
        val target = DrawTarget(g_2.p(100f, 50f))
        val holder = MultiTypeHolder(0, target)
        // Insets of 10 left, 5 top, 20 right and 5 bottom shrink 100 by 50 to 70 by 40 and shift
        // the origin by (10, 5).
        holder.inset(10f, 5f, 20f, 5f)
        assertEquals(70f to 40f, SizeBits.width(target.size()) to SizeBits.height(target.size()))
        holder.scale(2f, 3f, Offsets.of(1f, 1f))
        // The pivot stays where it was; the point one unit right of it moves two.
        assertEquals(11f to 6f, target.transform().map(1f, 1f))
        assertEquals(13f to 6f, target.transform().map(2f, 1f))
        // Left and right insets of 80 exceed the 70-wide area, so the call throws and the size
        // stays 70.
        assertThrows(IllegalArgumentException::class.java) { holder.inset(40f, 0f, 40f, 0f) }
        assertEquals(70f, SizeBits.width(target.size()))

        val turned = DrawTarget(g_2.p(10f, 10f))
        MultiTypeHolder(0, turned).rotate(90f, Offsets.of(5f, 5f))
        val (x, y) = turned.transform().map(6f, 5f)
        assertEquals(5f, x, 1e-5f)
        // A 90-degree turn around (5, 5) carries (6, 5) to (5, 6), and the tolerance absorbs the
        // float rounding of the trigonometry.
        assertEquals(6f, y, 1e-5f)
    }

    /**
     * Records the insets it is offered and, when consume is set, hands back a snapshot with the
     * top consumed.
     */
    private class Taking(private val consume: Boolean) : CoordinatorLayout.Behavior() {
        var seen: InsetsSnapshot? = null
        override fun onApplyWindowInsets(parent: CoordinatorLayout, child: View, insets: InsetsSnapshot): InsetsSnapshot {
            seen = insets
            return if (consume) insets.consumeTop() else insets
        }
    }

    @Test
    fun newInsetsReachTheChildrenBehaviorsUntilOneConsumesThem() {
        val layout = CoordinatorLayout(context)
        val behaviors = listOf(Taking(false), Taking(true), Taking(false))
        behaviors.forEach { behavior ->
            layout.addView(View(context).apply { fitsSystemWindows = true }, ChildParams(10, 10).apply { this.behavior = behavior })
        }
        val insets = InsetsSnapshot(24)
        assertSame(insets, MultiTypeHolder(0, layout).onApplyInsets(layout, insets))
        assertSame(insets, layout.w)
        assertTrue(layout.x)
        // The first two behaviours see the insets, and the second consumes them, so the third
        // never does.
        assertEquals(listOf(insets, insets, null), behaviors.map { it.seen })

        behaviors[0].seen = null
        MultiTypeHolder(0, layout).onApplyInsets(layout, InsetsSnapshot(24))
        // Applying a snapshot built the same way again does not reach the behaviours.
        assertNull(behaviors[0].seen)
    }

    @Test
    fun hoverOpensTheItemsSubmenuAfterADelayAndLeavingCancelsIt() {
        val popup = SubmenuPopup()
        val (menu, next) = MenuModel() to MenuModel()
        popup.shownMenus.addAll(listOf(ShownMenu(menu), ShownMenu(next)))
        val holder = MultiTypeHolder(0, popup)
        val item = MenuEntry(enabled = true, hasSubMenu = true)

        holder.e(menu, item)
        // At 199 ms nothing has run yet, and the next millisecond performs the item on menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199))
        assertNull(menu.performed)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertSame(item, menu.performed)
        // Only menu's item is performed; the next shown menu is not opened.
        assertFalse(next.isOpen)

        val other = MenuModel().also { popup.shownMenus.add(ShownMenu(it)) }
        holder.e(other, item)
        // Calling o before the delay ends stops the pending perform, so nothing has run even a
        // second later.
        holder.o(other, item)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(other.performed)
        holder.e(MenuModel(), item)
        // A menu that is not among the shown menus schedules nothing, so the looper stays idle.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
    }

    @Test
    fun channelResultsAndAOneWayBinderCall() {
        val calls = ArrayList<List<Any?>>()
        val result = object : MethodResult {
            override fun success(result: Any?) { calls.add(listOf(result)) }
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { calls.add(listOf(errorCode, errorMessage, errorDetails)) }
        }
        MultiTypeHolder(0, result).onSuccess(42)
        MultiTypeHolder(0, result).onError("disk full", hashMapOf("path" to "/db"))
        // Errors are reported with the code "sqlite_error", the given message and the details map
        // passed through unchanged.
        assertEquals(listOf(listOf(42), listOf("sqlite_error", "disk full", hashMapOf("path" to "/db"))), calls)

        val received = ArrayList<Any>()
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                // Fails the transaction unless the parcel starts with the "remote.Service"
                // descriptor that the proxy writes.
                data.enforceInterface("remote.Service")
                received.addAll(listOf(code, flags, data.readInt(), data.createByteArray()!!.toList()))
                return true
            }
        }
        val client = object : ServiceClient() {
            override fun q() = ServiceProxy(binder, "remote.Service")
        }
        val source = TaskCompletionSource<Any?>()
        MultiTypeHolder(0, RequestData(byteArrayOf(7, 8))).accept(client, source)
        // The request goes out as transaction 1 with the one-way flag, carrying the int 1 and then
        // the request's bytes.
        assertEquals(listOf(1, Binder.FLAG_ONEWAY, 1, listOf<Byte>(7, 8)), received)
        assertTrue(source.task.isSuccessful)
    }

    @Test
    fun textInputRestartsOnlyWhenTheSelectedTextChanges() {
        val restarts = ArrayList<String>()
        val view = View(context)
        // The restart callback records the text that is current at the moment of the restart,
        // which shows which state caused it.
        val plugin = j_2(view) { restarts.add(currentText) }
        val holder = MultiTypeHolder(0, plugin)
        // Kept to check that setClient swaps in a new state and removes the plugin from the old
        // one's listeners.
        val oldState = plugin.h
        val config = TextConfig(TextConfig.Autofill(EditingState("ab", 0, 1)))

        holder.setClient(7, config)
        assertEquals(7, plugin.e.id)
        assertSame(config.autofill, plugin.autofill)
        assertEquals(EditingState("ab", 0, 1), plugin.h.state)
        assertEquals(listOf(plugin), plugin.h.listeners)
        assertFalse(plugin in oldState.listeners)

        for (state in listOf(EditingState("hello", 1, 3), EditingState("hell", 2, 4), EditingState("all", 1, 3), EditingState("all", 3, 3), EditingState("all", 0, 2))) {
            currentText = state.text
            holder.setEditingState(state)
        }
        // The restart pending from setClient; "el" became "ll"; "ll" stayed; "ll" became empty; after an empty one, none.
        assertEquals(listOf("hello", "hell", "all"), restarts)
        // The last state is stored even though it caused no restart.
        assertEquals(EditingState("all", 0, 2), plugin.o)
        assertFalse(plugin.i)

        holder.setTransformBounds(100.0, 50.0, doubleArrayOf(2.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 0.0, 0.0, 0.0, 1.0, 0.0, 10.5, 20.0, 0.0, 1.0))
        // The column-major matrix maps x to 2x + 10.5 and y to y + 20, so the 100 by 50 box spans
        // 10.5 to 210.5 and 20 to 70, and the rect rounds these outward to 10 and 211.
        assertEquals(android.graphics.Rect(10, 20, 211, 70), plugin.m)
    }

    /**
     * Set before each editing-state change so that the restart callback can read it.
     */
    private var currentText = ""

    @Test
    fun activityTransitionIsACustomAnimation() {
        val holder = MultiTypeHolder.fromCustomAnimation(context)
        // The custom-animation factory yields a holder of type 15 whose target is an
        // ActivityOptions.
        assertEquals(15, holder.type)
        assertTrue(holder.target is ActivityOptions)
    }
}
