/*
 * Builds child views for three form widgets. Two static factories create an EditText and attach
 * it; the third makes a dropdown row sized from its parent but leaves it unattached.
 */
package com.stripe.android.view

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

/** A BECS direct-debit form; c makes its account-number field. */
class BecsDebitWidget(context: Context) : FrameLayout(context) {
    companion object {
        /**
         * Each call adds one more field to the widget and returns it, so calling twice leaves two
         * fields.
         */
        @JvmStatic
        fun c(context: Context, widget: BecsDebitWidget) = EditText(context).also { widget.addView(it) }
    }
}

/** A shipping-address form; a makes its first address line. */
class ShippingInfoWidget(context: Context) : FrameLayout(context) {
    companion object {
        @JvmStatic
        fun a(context: Context, widget: ShippingInfoWidget) = EditText(context).also { widget.addView(it) }
    }
}

/** A country field; t makes the view of one country in its dropdown. */
class CountryTextInputLayout(context: Context) : FrameLayout(context) {
    companion object {
        /**
         * The width copies the parent's layout width, or uses -1 (MATCH_PARENT) when the parent
         * has no layout params; -2 is WRAP_CONTENT.
         */
        @JvmStatic
        fun t(context: Context, layout: CountryTextInputLayout, parent: ViewGroup) =
            TextView(context).apply { layoutParams = ViewGroup.LayoutParams(parent.layoutParams?.width ?: -1, -2) }
    }
}

/** What starts the authentication activities: an activity. */
class AuthActivityStarterHost(val activity: Activity)
