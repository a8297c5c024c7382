/*
 * Seeds the controller name and best reaction time into state flows straight from
 * SharedPreferences when built. Callers change the flows, then call save to write both back;
 * awaitInput reloads both. Both suspend functions do their disk work on the IO dispatcher.
 */
package app.settings

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import com.jaldeza.remoteplay.model.UserPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/** [UserPreferences] kept in the app's SharedPreferences file "settings". */
class SettingsViewModel(application: Application) : AndroidViewModel(application), UserPreferences {
    /**
     * MODE_PRIVATE keeps the file readable by this app alone.
     */
    private val store = application.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * The elvis covers getString's nullable return; the default matches ControllerType.SERIES_X's
     * label.
     */
    override val controller = MutableStateFlow(store.getString(KEY_CONTROLLER, DEFAULT_CONTROLLER) ?: DEFAULT_CONTROLLER)
    /**
     * Reads 0 when no value has been stored.
     */
    override val bestReactionMs = MutableStateFlow(store.getInt(KEY_BEST_REACTION, 0))

    override suspend fun save() {
        withContext(Dispatchers.IO) {
            // commit blocks until the write finishes, so save returns only after the disk write.
            store.edit().putString(KEY_CONTROLLER, controller.value).putInt(KEY_BEST_REACTION, bestReactionMs.value).commit()
        }
    }

    override suspend fun awaitInput() {
        withContext(Dispatchers.IO) {
            // Setting the flows from the IO thread is allowed; collectors then receive the
            // reloaded values.
            controller.value = store.getString(KEY_CONTROLLER, DEFAULT_CONTROLLER) ?: DEFAULT_CONTROLLER
            bestReactionMs.value = store.getInt(KEY_BEST_REACTION, 0)
        }
    }

    /**
     * Renaming these keys would leave values saved under the old ones unread.
     */
    private companion object {
        const val KEY_CONTROLLER = "controller"
        const val KEY_BEST_REACTION = "best_reaction_ms"
        const val DEFAULT_CONTROLLER = "Xbox Series X"
    }
}
