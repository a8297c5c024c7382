package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.ViewModelFactoryInput
import app.settings.SettingsViewModel
import com.jaldeza.remoteplay.ui.network.NetworkViewModel
import com.jaldeza.remoteplay.ui.training.TrainingViewModel
import keys.KeyMap

/**
 * The activity's view model factory: builds the view models in [keys] from [input] (application
 * context, retained owner) and hands every other class to [delegate].
 */
class ViewModelFactory(
    private val keys: KeyMap,
    private val delegate: ViewModelProvider.Factory,
    private val input: ViewModelFactoryInput,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass !in keys) return delegate.create(modelClass, extras)
        val context = input.first as Context
        return when (modelClass) {
            TrainingViewModel::class.java ->
                TrainingViewModel(ViewModelProvider(input.second as ViewModelStoreOwner)[SettingsViewModel::class.java])
            else -> NetworkViewModel(context)
        } as T
    }
}
