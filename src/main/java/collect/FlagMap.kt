package collect

import androidx.lifecycle.ViewModel
import com.jaldeza.remoteplay.ui.network.NetworkViewModel
import com.jaldeza.remoteplay.ui.training.TrainingViewModel

object FlagMap {
    /** The view model classes that take injected arguments, in order, each with its flag. */
    fun of(vararg flags: Boolean): Map<Class<out ViewModel>, Boolean> =
        listOf(TrainingViewModel::class.java, NetworkViewModel::class.java).zip(flags.toList()).toMap()
}
