/*
 * Turns Args into the intent that starts LinkActivity and reads back the LauncherResult that
 * activity puts under EXTRA_RESULT. LinkActivity reads and writes these same extra keys, so both
 * sides must keep them in step.
 */
package com.stripe.android.link

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import app.config.CheckoutConfiguration
import kotlinx.parcelize.Parcelize
import link.launcher.LauncherResult

/**
 * The contract the wallet's activity (LinkActivity) is started with: the checkout's Args in; out, the LauncherResult
 * it finished with (app.link.LinkCompleted once it paid, R6.f_2.a when the consumer left or no result came back).
 */
class LinkActivityContract : ActivityResultContract<LinkActivityContract.Args, LauncherResult>() {
    /** The checkout to run and the publishable key the wallet's calls are made with. */
    @Parcelize
    data class Args(val configuration: CheckoutConfiguration, val publishableKey: String) : Parcelable

    /**
     * Args is Parcelable, so it travels in the intent's extras as it is.
     */
    override fun createIntent(context: Context, input: Args): Intent = Intent(context, LinkActivity::class.java).putExtra(EXTRA_ARGS, input)

    /**
     * The fallback covers a missing intent or a missing result extra; resultCode itself is never
     * read.
     */
    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?) = intent?.getParcelableExtra(EXTRA_RESULT) ?: LauncherResult(R6.f_2.a)

    /** Registers the wallet's activity with the caller, before the caller starts; onResult gets how it ended. */
    fun register(caller: ActivityResultCaller, onResult: (LauncherResult) -> Unit) = caller.registerForActivityResult(this, onResult)

    companion object {
        const val EXTRA_ARGS = "wallet_args"
        const val EXTRA_RESULT = "wallet_result"
    }
}
