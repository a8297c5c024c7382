package manager

import androidx.activity.ComponentActivity
import app.ActivityComponentImpl

/**
 * Creates an activity's component once. The activity's manager links to a retained manager, whose
 * [activity] is the view model store owner and whose [linked] is the activity as context.
 */
class ComponentManager(@JvmField val activity: ComponentActivity, private val retained: Boolean = false) {
    val linked: Any by lazy { if (retained) activity else ComponentManager(activity, true) }

    private val component by lazy { ActivityComponentImpl(activity.applicationContext, activity) }

    fun generatedComponent(): Any = component
}
