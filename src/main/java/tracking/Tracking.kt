package tracking

import entries.Entry

/** Watches an [Entry]. */
interface Observer

/** Holds the entries it tracks. */
interface Tracker {
    val entries: MutableCollection<Entry>
}
