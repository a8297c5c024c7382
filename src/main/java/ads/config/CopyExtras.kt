package ads.config

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * [CreationExtras] that start out holding a copy of the entries of the given extras.
 */
internal class CopyExtras: CreationExtras {

    constructor(): super()
    constructor(initialExtras: CreationExtras) : super() {
        // Adds every entry of the given extras; an empty source leaves this empty.
        extras += initialExtras.extras
    }
}
