package app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * A pair of inputs: what the view model factory builds from (application context and retained
 * owner), or a store owner and factory to get a view model from. [hostFields] holds the creation
 * extras a retained holder was first given.
 */
class ViewModelFactoryInput(@JvmField val first: Any?, @JvmField val second: Any?) {
    var hostFields: CreationExtras? = null

    fun <T : ViewModel> get(modelClass: KClass<T>): T =
        ViewModelProvider(first as ViewModelStoreOwner, second as ViewModelProvider.Factory)[modelClass]
}
