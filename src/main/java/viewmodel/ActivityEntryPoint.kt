package viewmodel

/** What an activity's component offers to the view model factory. */
interface ActivityEntryPoint
