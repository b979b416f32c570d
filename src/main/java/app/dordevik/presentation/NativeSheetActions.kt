/*
 * Holds a static back action that only asks the sheet's view model to navigate back.
 */
package app.dordevik.presentation

import app.dordevik.DordeVikViewModel

/**
 * goBack passes none of its pane, reason or mask arguments on.
 */
object NativeSheetActions {
    /**
     * Back: the sheet leaves the pane on screen for the one before it. goBack$default in its compiled form: the mask's
     * bit 1 defaults the pane left, bit 2 the reason.
     */
    @JvmStatic
    fun goBack(viewModel: DordeVikViewModel, pane: Any?, reason: String?, mask: Int) = viewModel.navigateBack()
}
