// Stand-in for Material's CircularProgressIndicator: a view that stands for an indeterminate spinner.
package com.google.android.material.progressindicator

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * A plain View in this stub, so it draws nothing, unlike Material's indicator, which draws and
 * animates a spinning arc.
 */
class CircularProgressIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
