package app.runtime

import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.lifecycle.E_2
import androidx.lifecycle.n_2
import com.google.android.gms.internal.ads.xd
import compat.EmojiCompatState
import metadata.MetadataReader
import tasks.PendingTask
import tasks.TaskRunner
import tracing.TraceSections
import typefaces.TypefaceHelper

/**
 * Runs the step selected by kind; target must be the type that kind casts to, or run throws
 * ClassCastException.
 */
class RunnableTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as EmojiFontLoader
                // A null callback means no one awaits the result, so the load is skipped entirely.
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
                    // Any nonzero result is thrown here and reaches the catch below, so it is
                    // reported through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }

                    val metadataRepo = try {
                        // Step 2: Create Typeface.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.context
                        val fontInfos = arrayOf(fontInfo)
                        val typefaceImpl = TypefaceHelper.impl
                        TraceSections.begin("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            typefaceImpl.createFromFontInfo(context, fontInfos)
                        } finally {
                            // Ends the createFromFontInfo section even when creation throws,
                            // keeping trace sections balanced.
                            Trace.endSection()
                        }

                        // Step 3: Create MetadataRepo.
                        val buffer = EmojiCompatState.mapFontFile(loader.context, fontInfo.uri)
                        // Both the mapped buffer and the typeface are required; either being null
                        // is reported as a failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            xd(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        // Closes the buildTypeface section after the inner sections have ended, so
                        // nesting stays correct.
                        Trace.endSection()
                    }

                    // The callback is read under the lock; if it was cleared meanwhile, no one is
                    // notified. cleanUp runs on both success and failure.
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
            1 -> {
                val runnable = target as RippleHostView
                RippleHostView.a(runnable)
            }
            2 -> {
                val manager = target as AndroidContentCaptureManager
                AndroidContentCaptureManager.a(manager)
            }
            3 -> {
                val service = target as TextInputServiceAndroid
                TextInputServiceAndroid.a(service)
            }
            4 -> {
                val view = target as View
                val context = view.getContext()
                // "input_method" is the InputMethodManager service name; flag 0 requests no extra
                // show behaviour.
                val imm = context.getSystemService("input_method") as InputMethodManager
                imm.showSoftInput(view, 0)
            }
            5 -> {
                val owner = target as E_2
                val activityCount = owner.j
                val registry = owner.n
                // ON_PAUSE is sent only when j is zero. ON_STOP also needs i at zero and k set, so
                // it only follows a pause sent here or earlier.
                if (activityCount == 0) {
                    owner.k = true
                    registry.e(n_2.ON_PAUSE)
                }
                if (owner.i == 0 && owner.k) {
                    registry.e(n_2.ON_STOP)
                    owner.l = true
                }
            }
            6 -> {
                val scheduler = target as PendingTask
                val task = scheduler.runnable
                if (task != null) {
                    task.run()
                    // Cleared only after run returns; if run throws, the reference stays set.
                    scheduler.runnable = null
                }
            }
            else -> {
                val contentCaptureManager = target as TaskRunner
                TaskRunner.runTask(contentCaptureManager)
            }
        }
    }
}
