package pieces

import R.JobCancelingScope
import R.ViewModelFactory
import android.app.Application
import android.view.View
import android.view.autofill.AutofillId
import android.view.inputmethod.InputMethodManager
import android.view.translation.TranslationRequestValue
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.test.core.app.ApplicationProvider
import app.runtime.EmojiFontLoader
import app.runtime.ProcessLifecycleState
import app.runtime.RunnableTask
import kotlinx.coroutines.Job
import manager.RetainedComponentViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tasks.PendingTask
import tasks.TaskRunner
import ui.bluetooth.ViewTranslationHelper

@RunWith(RobolectricTestRunner::class)
class RuntimePiecesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test fun emojiLoadReportsAFailedFontFetchOnceAndSkipsWithoutACallback() {
        val loader = EmojiFontLoader(app, FontRequest("com.example.fonts", "com.example.fonts", "Noto Color Emoji Compat", emptyList()))
        RunnableTask(loader, 0).run()
        val failures = mutableListOf<Throwable>()
        loader.loadCallback = object : EmojiCompat.MetadataRepoLoaderCallback() {
            override fun onLoaded(metadataRepo: MetadataRepo) = Unit
            override fun onFailed(throwable: Throwable?) { failures += throwable!! }
        }
        RunnableTask(loader, 0).run()
        assertEquals(1, failures.size)
        assertNull(loader.loadCallback)
    }

    @Test fun otherKindsShowTheKeyboardPauseTheProcessAndRunTasksOnce() {
        val view = View(app)
        RunnableTask(view, 4).run()
        assertTrue(shadowOf(app.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)

        val process = ProcessLifecycleState()
        process.registry.currentState = Lifecycle.State.RESUMED
        process.startedCounter = 1
        process.resumedCounter = 1
        process.pauseSent = false
        RunnableTask(process, 5).run()
        assertEquals(Lifecycle.State.RESUMED, process.lifecycle.currentState)
        process.startedCounter = 0
        process.resumedCounter = 0
        RunnableTask(process, 5).run()
        assertEquals(Lifecycle.State.CREATED, process.lifecycle.currentState)
        assertTrue(process.stopSent)

        var runs = 0
        val pending = PendingTask { runs++ }
        RunnableTask(pending, 6).run()
        RunnableTask(pending, 6).run()
        RunnableTask(TaskRunner { runs += 10 }, 7).run()
        assertEquals(11, runs)
        assertNull(pending.runnable)
    }

    @Test fun scopeFactoryAndTranslationHelpersDoTheirJobs() {
        val job = Job()
        JobCancelingScope(job).close()
        assertTrue(job.isCancelled)

        val model = ViewModelFactory.create(RetainedComponentViewModel::class, CreationExtras.Empty)
        assertTrue(model is RetainedComponentViewModel)

        val builder = ViewTranslationHelper.createRequestBuilder(AutofillId.create(View(app), 1), 1L)
        ViewTranslationHelper.setTextValue(builder, TranslationRequestValue.forText("Press A"))
        assertEquals("Press A", builder.build().getValue("android:text").text)
    }
}
