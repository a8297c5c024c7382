package ads.config

import androidx.lifecycle.viewmodel.MutableCreationExtras

/**
 * [androidx.lifecycle.viewmodel.CreationExtras] that start out holding a copy of the entries of the
 * given extras: lifecycle's MutableCreationExtras.
 */
internal typealias CopyExtras = MutableCreationExtras
