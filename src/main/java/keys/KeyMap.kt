package keys

import androidx.lifecycle.ViewModel

/** The view model classes the activity's factory builds itself; the rest go to its delegate. */
class KeyMap(private val flags: Map<Class<out ViewModel>, Boolean>) {
    operator fun contains(modelClass: Class<*>) = flags[modelClass] == true
}
