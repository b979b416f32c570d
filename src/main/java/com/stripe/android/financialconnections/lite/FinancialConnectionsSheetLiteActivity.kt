/*
 * Web version of the bank-connection sheet. The session is looked up by client secret off the main
 * thread. Then a WebViewClient that watches for the session's success and cancel URLs is installed
 * and the hosted page is loaded. Every outcome, including the load itself, is an event passed
 * through handle to collectThrough with index 22.
 */
package com.stripe.android.financialconnections.lite

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import app.api.ApiError
import app.api.ApiException
import app.sheet.collectThrough
import injection.appComponent
import injection.payments
import kotlin.concurrent.thread
import sheet.FinancialConnectionsConfiguration

/**
 * The bank-connection sheet as a web page: the session of the configuration under EXTRA_CONFIG is looked up by its
 * client secret and its hosted_auth_url shown in the web view k. The page's success_url finishes the sheet with the
 * session, its cancel_url without one; a failed look-up (an unknown client secret fails as in the native sheet), or a
 * session with no hosted page, with the error.
 */
class FinancialConnectionsSheetLiteActivity : ComponentActivity() {
    lateinit var k: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val config = intent.getParcelableExtra<FinancialConnectionsConfiguration>(EXTRA_CONFIG) ?: return finish()
        k = WebView(this)
        setContentView(k)
        thread {
            // The first entry of data is the session. An empty array fails with a 404
            // resource_missing error, and an empty hosted_auth_url fails the check.
            val session = runCatching {
                (appComponent("FinancialConnectionsSheetLite", config.publishableKey).payments.call("GET", "financial_connections_sessions", mapOf("client_secret" to config.clientSecret))
                    .getJSONArray("data").optJSONObject(0) ?: throw ApiException(404, ApiError("resource_missing", "No session for this client secret")))
                    .also { check(it.optString("hosted_auth_url").isNotEmpty()) { "The session has no hosted page" } }
            }
            runOnUiThread {
                // A failed lookup sends Finish with its error and installs no client.
                val found = session.getOrElse { return@runOnUiThread handle(u6.Finish(u6.b_2(null, it))) }
                // A URL matches when it starts with the session's value for that key; an empty or
                // missing value never matches.
                fun ends(url: String, page: String) = found.optString(page).let { it.isNotEmpty() && url.startsWith(it) }
                // The client is installed before the load is requested, so the first navigation is
                // already watched; matched URLs return true and are not loaded.
                k.webViewClient = object : WebViewClient() {
                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = when {
                        // Success is checked first, so a URL matching both prefixes finishes with
                        // the session id.
                        ends(url, "success_url") -> handle(u6.Finish(u6.b_2(found.getString("id")))).let { true }
                        ends(url, "cancel_url") -> handle(u6.Finish(u6.b_2(null))).let { true }
                        else -> false
                    }
                }
                handle(u6.LoadUrl(found.getString("hosted_auth_url")))
            }
        }
    }

    /** The sheet's events go to ActionCollector 22. */
    fun handle(event: u6.LiteEffect) = collectThrough(22, event)

    companion object {
        const val EXTRA_CONFIG = "financial_connections_config"
    }
}
