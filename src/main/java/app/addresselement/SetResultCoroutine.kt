/*
 * When run, dismisses the sheet, then returns a result to the activity's caller: the result code
 * and the intent's extras both come from the given state, and the activity is finished.
 */
package app.addresselement

import android.content.Intent
import app.sheet.SheetController
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import kotlinx.coroutines.CoroutineScope

internal class SetResultCoroutine(
    val item: SheetController,
    val activity: AddressElementActivity,
    val addressDataState: LabelBundle
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
            item.dismiss()

            val intent = Intent().putExtras(ResultBundle(addressDataState).toBundle())
            // setResult has to come before finish for the caller to receive this code and intent.
            activity.setResult(addressDataState.resultCode(), intent)
            activity.finish()
        }
}
