package manager

import androidx.lifecycle.ViewModel
import app.ViewModelFactoryInput

/** Keeps the activity's retained holder across configuration changes. */
class RetainedComponentViewModel : ViewModel() {
    val factoryInput = ViewModelFactoryInput(null, null)
}
