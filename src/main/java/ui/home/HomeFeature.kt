/*
 * Bundles one feature card's emoji, title, description and click callback.
 */
package ui.home

data class HomeFeature(val emoji: String, val label: String, val desc: String, val action: () -> Unit)
