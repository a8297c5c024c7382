package viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import manager.RetainedComponentViewModel

/** Builds the view model that holds an activity's retained component. */
class RetainedViewModelFactory(private val context: Context, private val kind: Int) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RetainedComponentViewModel() as T
}
