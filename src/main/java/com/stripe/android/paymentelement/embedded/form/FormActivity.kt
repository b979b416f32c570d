package com.stripe.android.paymentelement.embedded.form

import android.content.Intent
import androidx.activity.ComponentActivity
import form.FormResult

/** The embedded element's form screen; it finishes with its FormResult under EXTRA_RESULT. */
class FormActivity : ComponentActivity() {
    fun i(result: FormResult) = setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))

    companion object q {
        const val EXTRA_RESULT = "form_result"
    }
}
