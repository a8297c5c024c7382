/*
 * Runs single pieces of the app's runtime code against the Robolectric application. RunnableTask
 * is built with a target and an int, and run() acts on that target: here it loads an emoji font
 * through EmojiFontLoader, shows the keyboard for a View, or runs a PendingTask. The last test
 * checks that closing a JobCancelingScope cancels the job it was given.
 */
package pieces

import R.JobCancelingScope
import android.app.Application
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.test.core.app.ApplicationProvider
import app.runtime.EmojiFontLoader
import app.runtime.RunnableTask
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tasks.PendingTask

@RunWith(RobolectricTestRunner::class)
class RuntimePiecesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun emojiLoadSkipsWithoutACallbackAndReportsAFailedFontFetchOnce() {
        var lookups = 0
        // Counts calls to getPackageManager, which a font provider lookup goes through, to tell
        // whether a fetch was tried.
        val context = object : ContextWrapper(app) {
            override fun getPackageManager(): PackageManager = super.getPackageManager().also { lookups++ }
        }
        val loader = EmojiFontLoader(context, FontRequest("com.example.fonts", "com.example.fonts", "Noto Color Emoji Compat", emptyList()))
        // With no loadCallback set, running the task must not look up any provider.
        RunnableTask(loader, 0).run()
        assertEquals("no font provider is asked without a callback", 0, lookups)

        val failures = mutableListOf<Throwable>()
        loader.loadCallback = object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadataRepo: MetadataRepo) = Unit
            override fun onFailed(throwable: Throwable?) { failures += throwable!! }
        }
        // With a callback, the fetch is tried and fails here; the failure is reported exactly once
        // and the callback is then cleared.
        RunnableTask(loader, 0).run()
        assertTrue(lookups > 0)
        assertEquals(1, failures.size)
        assertNull(loader.loadCallback)
    }

    @Test fun otherKindsShowTheKeyboardForTheViewAndRunAPendingTaskOnce() {
        val view = View(app)
        // Given a View and 4, the task shows the soft keyboard, as the shadow InputMethodManager
        // reports.
        RunnableTask(view, 4).run()
        assertTrue(shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        var runs = 0
        val pending = PendingTask { runs++ }
        // Running the same PendingTask twice calls its block once, because the first run clears
        // runnable.
        RunnableTask(pending, 6).run()
        RunnableTask(pending, 6).run()
        assertEquals(1, runs)
        assertNull(pending.runnable)
    }

    @Test fun closingTheScopeCancelsItsJob() {
        val job = Job()
        JobCancelingScope(job).close()
        assertTrue(job.isCancelled)
    }
}
