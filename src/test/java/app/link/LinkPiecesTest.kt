/*
 * Checks small pieces of the wallet flow: equality of the completion wrapper and the branches of
 * SwitchCallable. SwitchCallable picks its behaviour from its final integer argument. The other
 * arguments fill that branch's slots, which is why each call passes different kinds of values in
 * the same positions. The owner is built around one client, and the confirming branches must hand
 * that same client on.
 */
package app.link

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavController
import compose.ComposeTree
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LinkPiecesTest {
    private val client = payment.model.IntentClient("pi_1", "pk_test_1")
    private val owner = D5.j_2(R6.K_2(client), payment.model.L1_2)

    @Test
    fun completionsCompareByTheirResult() {
        // Completions compare by their wrapped result, and their printed form is headed
        // "Completed".
        val completed = LinkCompleted(R6.n_2("completed", "pm_1"))
        assertEquals(completed, LinkCompleted(R6.n_2("completed", "pm_1")))
        assertEquals(completed.hashCode(), LinkCompleted(R6.n_2("completed", "pm_1")).hashCode())
        assertNotEquals(completed, LinkCompleted(R6.n_2("completed", "pm_2")))
        assertEquals("Completed(linkActivityResult=n_2(status=completed, paymentMethodId=pm_1))", completed.toString())
    }

    @Test
    fun deferredActionsRunTheirKind() {
        // 0: saved details are confirmed off-session as a card through the configuration's client, the CVC left in since
        // the configuration does not drop it; 1: an entered method keeps its slots too
        val saved = SwitchCallable(owner, R6.SavedDetails(t7.ConsumerDetails("cd_1", "jane@example.com"), R6.ConsumerSession("secret_1")), null, "123", null, 0).invoke() as z7.l
        val params = saved.params!!.params as payment.model.w2_2
        // The saved-details branch carries the details id, the session's consumer secret and the
        // billing email taken from the details.
        assertEquals(listOf("cd_1", "secret_1", "jane@example.com"), listOf(params.detailsId, params.consumerSecret, params.billing!!.emailValue!!.value))
        // The confirm options keep the CVC "123" and mark the confirmation as off-session.
        assertEquals(payment.model.V2_2(2, "123", payment.model.s_2.OffSession), saved.params!!.options)
        val entered = SwitchCallable(owner, payment.model.V_2("card"), Y6.j_2(), "123", null, 1).invoke() as z7.l
        // The entered branch passes the client and the entered method through unchanged, with no
        // state, in the order client, params, state, settings.
        assertEquals(listOf(client, payment.model.V_2("card"), null, c8.b_2()), listOf(entered.client, entered.params!!.params, entered.state, entered.settings))
        assertSame(client, saved.client)

        // 2: with nothing to go back to, the wallet is left as canceled
        val results = ArrayList<Any?>()
        // A fresh NavController has no back stack, so the result callback gets the canceled value
        // instead of a navigation.
        SwitchCallable(null, null, NavController(RuntimeEnvironment.getApplication()), { r: Any? -> results.add(r) }, null, 2).invoke()
        assertEquals(listOf<Any?>(R6.f_2.a), results)

        // 3: one account is selected at once; several are offered in a chooser
        val chosen = ArrayList<Any?>()
        val select = { a: Any? -> chosen.add(a) }
        // With one account, select is called with it at once and no chooser is offered.
        SwitchCallable(dordevik.bank.S_2(listOf("acct_1")), select, null, CoroutineScope(Dispatchers.Main), { _: Any? -> }, 3).invoke()
        var chooser: Any? = null
        // With two accounts, the chooser callback receives content, which is rendered below so
        // that an account can be picked.
        SwitchCallable(dordevik.bank.S_2(listOf("acct_1", "acct_2")), select, { c: Any? -> chooser = c }, CoroutineScope(Dispatchers.Main), { _: Any? -> }, 3).invoke()
        val tree = ComposeTree(RuntimeEnvironment.getApplication()) { (chooser as a0.c_2).invoke(currentComposer, 0) }
        tree.click("choose_acct_2")
        // "acct_1" comes from the single-account call and "acct_2" from the chooser click.
        assertEquals(listOf<Any?>("acct_1", "acct_2"), chosen)

        // 4: the function gets the flows' values as they are when it runs
        val flows = List(4) { MutableStateFlow(it) }
        val sum = SwitchCallable({ a: Int, b: Int, c: Int, d: Int -> "$a$b$c$d" }, flows[0], flows[1], flows[2], flows[3], 4)
        flows[3].value = 9
        // The function concatenates its four ints, so 0, 1, 2 and the updated 9 give "0129";
        // reading at construction would have given "0123".
        assertEquals("0129", sum.invoke())

        // any other kind: the event is posted, then the request handed on
        val dispatcher = z7.Dispatcher("wallet")
        val request = z7.DispatchRequest("payload", H7.DispatchState("confirming"))
        val target = z7.m("target")
        val entry = z7.e_2("entry")
        // Kind 9 falls to the default branch.
        SwitchCallable(dispatcher, target, entry, request, "extra", 9).invoke()
        // The posted event pairs the target, the entry and the request's state with the
        // dispatcher's name "wallet".
        assertEquals(listOf(z7.PostedEvent(target, entry, H7.DispatchState("confirming")) to "wallet"), dispatcher.events.posted)
        // The handler gets the extra argument first, then the request's payload, the target and
        // the entry.
        assertEquals(listOf(listOf("extra", "payload", target, entry)), dispatcher.handler.handled)
    }
}
