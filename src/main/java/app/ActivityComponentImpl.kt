package app

import android.content.Context
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.ActivityEntryPoint

/** The activity's component: the application context and the owner whose view models outlive the activity. */
class ActivityComponentImpl(
    @JvmField val singletonComponent: Context,
    @JvmField val retainedComponent: ViewModelStoreOwner,
) : ActivityEntryPoint
