/*
 * Runs one of several deferred jobs on a single Runnable, choosing the job by kind and casting
 * target to the type that job needs. Kind 0 loads an emoji font: it fetches font info, builds a
 * Typeface and a MetadataRepo from the mapped font file, and reports the result or any failure to
 * the loader's callback before cleaning the loader up. Kind 4 shows the soft keyboard for a view.
 * Kind 5 sends process-wide pause and stop lifecycle events. Kind 6 runs a pending runnable once,
 * and every other kind hands target to TaskRunner.runTask.
 */
package app.runtime

import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.graphics.Typeface
import androidx.core.graphics.TypefaceCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.Lifecycle
import tasks.PendingTask
import tasks.TaskRunner

/**
 * target must have the type that the chosen kind casts it to; a mismatch throws ClassCastException
 * only when run is called.
 */
class RunnableTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as EmojiFontLoader
                // The callback is checked under the lock, so a loader whose callback has already
                // been cleared skips the fetch entirely.
                synchronized(loader.lock) {
                    if (loader.loadCallback == null) {
                        return
                    }
                }

                try {
                    // Step 1: fetch font info.
                    val fontInfo = loader.fetchFonts()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any non-zero result throws here; the catch below turns it into onFailed and
                    // still calls cleanUp.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadataRepo = try {
                        // Step 2: Create Typeface.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fontInfos = arrayOf(fontInfo)
                        Trace.beginSection("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceCompat.createFromFontInfo(context, null, fontInfos, Typeface.NORMAL)
                        } finally {
                            Trace.endSection()
                        }

                        // Step 3: Create MetadataRepo.
                        val buffer = TypefaceCompatUtil.mmap(loader.context, null, fontInfo.uri)
                        // A failed mmap or a failed Typeface creation becomes an exception, which
                        // reaches the callback through onFailed instead of producing a repo.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo.create(typeface, buffer)
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock with a safe call, so a callback
                    // cleared after the early check is skipped. cleanUp runs outside the lock on
                    // both the success path and the failure path.
                    synchronized(loader.lock) {
                        loader.loadCallback?.onLoaded(metadataRepo)
                    }
                    loader.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loader.lock) {
                        loader.loadCallback?.onFailed(t)
                    }
                    loader.cleanUp()
                }
            }
            4 -> {
                val view = target as View
                val context = view.getContext()
                val imm = context.getSystemService("input_method") as InputMethodManager
                // Passing 0 as flags asks for the keyboard with no extra show options.
                imm.showSoftInput(view, 0)
            }
            5 -> {
                val owner = target as ProcessLifecycleState
                val activityCount = owner.resumedCounter
                val registry = owner.registry
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP also needs none
                // started and a pause sent, so it only follows a pause sent here or earlier.
                if (activityCount == 0) {
                    // pauseSent is set before the event is dispatched, so the stop check just
                    // below sees it in the same run.
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }
            6 -> {
                val scheduler = target as PendingTask
                // The slot is cleared only after the runnable returns, so each stored runnable
                // runs once here; an empty slot makes this kind a no-op.
                val task = scheduler.runnable
                if (task != null) {
                    task.run()
                    scheduler.runnable = null
                }
            }
            else -> {
                val runner = target as TaskRunner
                TaskRunner.runTask(runner)
            }
        }
    }
}
