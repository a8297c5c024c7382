/*
 * Supplies every requested ViewModel by handing its Java class to Utils.createInstance, ignoring
 * the creation extras.
 */
package R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.util.Utils
import kotlin.reflect.KClass

object ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return Utils.createInstance(modelClass.java)
    }
}
