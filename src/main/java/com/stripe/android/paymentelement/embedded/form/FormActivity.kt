package com.stripe.android.paymentelement.embedded.form

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import app.sheet.BoundActionFunction
import app.ui.lambda.SwitchingLambda
import embedded.EmbeddedState
import form.FormResult

/** The embedded element's form screen; it finishes with its FormResult under EXTRA_RESULT. */
class FormActivity : ComponentActivity() {
    fun i(result: FormResult) = setResult(RESULT_OK, Intent().putExtra(EXTRA_RESULT, result))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cancel = BoundActionFunction(0, this, FormActivity::class.java, "cancel", "cancel()V", 0, 7)
        val complete = BoundActionFunction(0, this, FormActivity::class.java, "complete", "complete()V", 0, 9)
        setContent { SwitchingLambda(EmbeddedState { emptyList() }, cancel, complete, 0, 2).invoke(currentComposer, 0) }
    }

    companion object q {
        const val EXTRA_RESULT = "form_result"
    }
}
