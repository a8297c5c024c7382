package app

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import androidx.lifecycle.ViewModelProvider
import app.settings.SettingsViewModel
import com.jaldeza.remoteplay.MainActivity

/** Injects MainActivity's fields once its context is available: the user's preferences. */
class InjectListener(private val activity: MainActivity) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.hostFields = ViewModelProvider(activity)[SettingsViewModel::class.java]
    }
}
