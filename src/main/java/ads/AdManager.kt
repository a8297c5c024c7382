package ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

/**
 * The app's loaded ads and their loading flags. A flag is set before its load starts and cleared
 * when the load ends, so a second request while one is pending starts nothing.
 */
object AdManager {
    @JvmField var appOpenAd: AppOpenAd? = null
    @JvmField var adShowing = false

    @JvmField var interstitial1Ad: InterstitialAd? = null
    @JvmField var interstitial2Ad: InterstitialAd? = null
    @JvmField var interstitial3Ad: InterstitialAd? = null
    @JvmField var interstitial4Ad: InterstitialAd? = null
    @JvmField var inter1Loading = false
    @JvmField var inter2Loading = false
    @JvmField var inter3Loading = false
    @JvmField var inter4Loading = false

    // Held as Compose state, so a card already on screen shows its ad once the load completes.
    var firstNativeAd by mutableStateOf<NativeAd?>(null)
    var secondNativeAd by mutableStateOf<NativeAd?>(null)
    @JvmField var nativeLoading = false

    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    private var appOpenLoading = false

    @JvmStatic
    fun loadAppOpenAd(context: Context) {
        if (appOpenAd != null || appOpenLoading) return
        appOpenLoading = true
        AppOpenAd.load(context, "YOUR_APP_OPEN_AD_UNIT_ID", AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenLoading = false
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                appOpenLoading = false
                Log.e("AdManager", "App open failed: ${error.message}")
            }
        })
    }

    /**
     * Shows the loaded app-open ad and runs [onClick] once it is closed; with no ad ready, runs it at
     * once.
     */
    @JvmStatic
    fun showAppOpenAd(activity: Activity, onClick: () -> Unit) {
        val ad = appOpenAd
        if (ad == null || adShowing) {
            onClick()
            return
        }
        ad.setFullScreenContentCallback(InterstitialCallback(activity, onClick))
        adShowing = true
        ad.show(activity)
    }

    /** Loads interstitial [name]; [callback] gets the ad, or null when the load fails. */
    @JvmStatic
    fun loadInterstitial(context: Context, unitId: String, name: String, callback: ActionCallback) {
        InterstitialAd.load(context, unitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d("AdManager", "Interstitial loaded: $name ✓")
                callback.invoke(ad)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("AdManager", "Interstitial failed: $name – ${error.message}")
                callback.invoke(null)
            }
        })
    }

    /** Loads a native ad; [callback] gets it when it loads. A failure goes to NativeLoadFailedListener. */
    @JvmStatic
    fun loadNativeAd(context: Context, unitId: String, callback: ActionCallback) {
        AdLoader.Builder(context, unitId)
            .forNativeAd(NativeLoadCallback(unitId, callback))
            .withAdListener(NativeLoadFailedListener(unitId))
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
