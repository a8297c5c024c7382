package app.runtime

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import androidx.emoji2.text.EmojiCompat

/**
 * Fetches the emoji font that [request] names from its font provider; RunnableTask kind 0 turns it
 * into emoji metadata for [loadCallback].
 */
class EmojiFontLoader(val context: Context, private val request: FontRequest) {
    val lock = Any()
    var loadCallback: EmojiCompat.MetadataRepoLoaderCallback? = null

    fun fetchFonts(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    /** Drops the callback once the load has ended, so it is told only once. */
    fun cleanUp() {
        synchronized(lock) { loadCallback = null }
    }
}
