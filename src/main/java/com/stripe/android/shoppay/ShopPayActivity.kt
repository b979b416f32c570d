/*
 * Sets up only the activity's view model, which onCreate requests and then drops.
 */
package com.stripe.android.shoppay

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.navigation.NavigationLambda

/** The pay flow's activity; its view model comes from NavigationLambda 2, which finds no handlers and fails. */
class ShopPayActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider keeps the model for this activity, so after a configuration change the same
        // model is returned and the factory does not run again.
        ViewModelProvider(this, viewModelFactory { initializer { NavigationLambda(2).invoke(this) as ViewModel } })[ViewModel::class.java]
    }

    companion object o
}
