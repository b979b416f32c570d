// Stand-in for lifecycle-viewmodel-compose: the composition's view-model store owner (the activity of its context)
// and viewModel, which takes the model from the owner's store or makes it with the factory.
package androidx.lifecycle.viewmodel.compose

import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

object LocalViewModelStoreOwner {
    /**
     * Walks the ContextWrapper chain for an owner, where Compose's reads its composition local,
     * then LocalView's view-tree owner.
     */
    val current: ViewModelStoreOwner?
        @Composable get() = generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }
            .firstNotNullOfOrNull { it as? ViewModelStoreOwner }
}

@Composable
fun <VM : ViewModel> viewModel(
    modelClass: KClass<VM>,
    viewModelStoreOwner: ViewModelStoreOwner,
    key: String?,
    factory: ViewModelProvider.Factory?,
    extras: CreationExtras,
): VM {
    val provider = ViewModelProvider(viewModelStoreOwner.viewModelStore, factory ?: ViewModelProvider.NewInstanceFactory(), extras)
    return if (key == null) provider[modelClass.java] else provider[key, modelClass.java]
}
