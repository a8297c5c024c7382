/*
 * Runs the app's main screen: it builds its dependency component lazily, supplies a view-model
 * factory drawn from that component, asks the consent SDK for an update and then sets the Compose
 * content. The order in onCreate matters: injectOnCreate runs the platform onCreate and attaches
 * the retained holder before consent and content are set up. On the way out, onDestroy hands the
 * platform call to clearViewModel and then releases the two native ads kept in AdManager.
 * componentManager, guarded by lock, is the state shared by every path that needs the component.
 */
package com.jaldeza.remoteplay

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModelProvider
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import app.ActivityComponentImpl
import app.lambdas.AppLambda
import app.lambdas.ContentLambda
import app.InjectListener
import app.ViewModelFactoryInput
import ads.AdManager
import ads.NativeLoadCallback
import ads.ConsentUpdateHelper
import collect.FlagMap
import component.ComponentProvider
import config.AdConfig
import entry.EntryAccess
import keys.KeyMap
import manager.ComponentManager
import manager.RetainedComponentViewModel
import com.jaldeza.remoteplay.model.UserPreferences
import viewmodel.ActivityEntryPoint
import viewmodel.RetainedViewModelFactory
import viewmodel.ViewModelFactory
import java.util.Objects
import javax.inject.Inject

class MainActivity : ComponentActivity(), ComponentProvider
{
    @JvmField
    var viewModel : ViewModelFactoryInput? = null

    // Volatile so the unlocked read in getComponentManager sees a fully built instance published
    // by another thread.
    @Volatile
    @JvmField
    var componentManager : ComponentManager? = null
    @JvmField
    val lock = Any()
    @JvmField
    var componentInitialized = false

    // Filled in by the listener registered in init; reading it before that throws, as with any
    // unset lateinit property.
    @Inject
    lateinit var hostFields : UserPreferences

    init
    {
        // Registered in the initializer so it is in place before ComponentActivity's onCreate
        // dispatches context-available listeners.
        addOnContextAvailableListener(InjectListener(this))
    }

    override fun generatedComponent() : Any
    {
        return getComponentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory : ViewModelProvider.Factory
        get()
        {
            val delegate = super.defaultViewModelProviderFactory
            // The cast assumes the entry point is an ActivityComponentImpl; any other
            // implementation throws ClassCastException here.
            val entryPoint = EntryAccess.get(this, ActivityEntryPoint::class.java) as ActivityComponentImpl
            val keys = KeyMap(FlagMap.of(true, true))
            return ViewModelFactory(
                keys,
                Objects.requireNonNull(delegate),
                ViewModelFactoryInput(entryPoint.singletonComponent, entryPoint.retainedComponent)
            )
        }

    public fun getComponentManager() : ComponentManager
    {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check ensures only one ComponentManager is created if two threads pass the first
        // check together.
        if (componentManager == null)
        {
            synchronized(lock)
            {
                if (componentManager == null)
                {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    public fun injectOnCreate(savedInstanceState: Bundle?)
    {
        // The platform onCreate runs here, so onCreate must call this method and not call super
        // itself.
        super.onCreate(savedInstanceState)
        val application = getApplication()
        // Only an application that is a ComponentProvider gets the retained holder; otherwise
        // viewModel stays null.
        if (application is ComponentProvider)
        {
            val retainedManager = getComponentManager().linked as ComponentManager
            val owner = retainedManager.activity
            val context = retainedManager.linked as ComponentActivity
            val holder = ViewModelFactoryInput(owner, RetainedViewModelFactory(context, 1))
                .get(RetainedComponentViewModel::class).factoryInput
            viewModel = holder

            // Extras are written only when the holder has none, and clearViewModel nulls them on
            // destroy, so each new activity instance stores its own.
            if (holder.hostFields == null) {
                holder.hostFields = defaultViewModelCreationExtras
            }
        }
    }

    public fun clearViewModel()
    {
        // The platform onDestroy runs here, so onDestroy must not call super again.
        super.onDestroy()
        viewModel?.hostFields = null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)
        enableEdgeToEdge()

        // The same onComplete object is passed to both the success and the failure listener below.
        val onComplete = AppLambda(this, 0)

        val consentRequestParameters: ConsentRequestParameters = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        // Ask the consent SDK for an update of the user's consent status
        val consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // Kept in AdConfig, a shared object that outlives this call.
        AdConfig.consentInformation = consentInformation
        // The consent request completes asynchronously; setContent below runs without waiting for
        // it.
        consentInformation?.requestConsentInfoUpdate(
            this, consentRequestParameters, NativeLoadCallback(this, onComplete), ConsentUpdateHelper(onComplete)
        )

        setContent(
            content = composableLambdaInstance(1613107756, true, ContentLambda(this, 1)) as @Composable () -> Unit
        )
    }

    public override fun onDestroy()
    {
        clearViewModel()

        // The ads live in a shared object beyond this activity; destroying and then nulling each
        // one means a later check finds no ad instead of a destroyed one.
        AdManager.firstNativeAd?.destroy()
        AdManager.firstNativeAd = null

        AdManager.secondNativeAd?.destroy()
        AdManager.secondNativeAd = null
    }
}
