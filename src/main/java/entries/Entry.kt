package entries

import tracking.Observer

/** An observed entry: the observers that watch it. */
class Entry {
    @JvmField val observers = mutableListOf<Observer>()
}
