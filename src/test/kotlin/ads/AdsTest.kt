/*
 * Drives the ad flow inside the real MainActivity under Robolectric and checks the shared slots
 * and loading flags that AdManager keeps. Each test starts from empty slots, replays a consent
 * update to start the loads, and then lets app time pass with pass so that loads and ad display
 * can finish. The tests cover which ads load after consent, how a loading flag blocks a second
 * load of its slot, how the splash waits for the app-open ad, and how opening Training waits for
 * an interstitial to close and then loads the next one.
 */
package ads

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.lambdas.AppLambda
import com.google.android.gms.ads.LoadAdError
import com.jaldeza.remoteplay.MainActivity
import launcher.pass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * AdManager's fields outlive each test, so every slot and flag is cleared first; otherwise ads
     * left by an earlier test would make the later null checks depend on test order.
     */
    @Before fun noAdsYet() {
        AdManager.apply {
            appOpenAd = null; adShowing = false; firstNativeAd = null; secondNativeAd = null; nativeLoading = false
            interstitial1Ad = null; interstitial2Ad = null; interstitial3Ad = null; interstitial4Ad = null
            inter1Loading = false; inter2Loading = false; inter3Loading = false; inter4Loading = false
        }
    }

    /**
     * Builds the consent callback and calls its success path directly, then passes 500 ms so that
     * the loads it starts can complete.
     */
    private fun consentAgain() {
        NativeLoadCallback(rule.activity, AppLambda(rule.activity, 0)).onConsentInfoUpdateSuccess()
        rule.pass(500)
    }

    @Test fun consentThatAllowsAdsStartsTheLoads() {
        consentAgain()
        assertNotNull(AdManager.appOpenAd)
        assertNotNull(AdManager.firstNativeAd)
        assertNotNull(AdManager.interstitial1Ad)
        assertNotNull(AdManager.interstitial3Ad)
        // Both interstitial flags must be down again here, which shows that a flag is lowered once
        // its load has finished.
        assertFalse(AdManager.inter1Loading || AdManager.inter3Loading)
    }

    @Test fun consentThatIsStillRequiredLoadsNothing() {
        // Stores consent_status 2 in the consent preferences before consent is replayed; with that
        // value the test expects neither slot to be filled.
        rule.activity.getSharedPreferences("consent_information", Context.MODE_PRIVATE).edit().putInt("consent_status", 2).commit()
        consentAgain()
        assertNull(AdManager.appOpenAd)
        assertNull(AdManager.interstitial1Ad)
    }

    @Test fun loadingFlagsStopDoubleLoadsAndClearWhenALoadEnds() {
        // With the second slot's flag already raised, the preloader built with index 1 is expected
        // to start nothing, so interstitial2Ad stays null.
        AdManager.inter2Loading = true
        InterstitialPreloader(rule.activity, 1).invoke()
        rule.pass(200)
        assertNull(AdManager.interstitial2Ad)

        AdManager.inter2Loading = false
        // The flag goes up as soon as invoke returns, before the load finishes, and comes down
        // once interstitial2Ad has been filled.
        InterstitialPreloader(rule.activity, 1).invoke()
        assertTrue(AdManager.inter2Loading)
        rule.pass(200)
        assertNotNull(AdManager.interstitial2Ad)
        assertFalse(AdManager.inter2Loading)

        AdManager.nativeLoading = true
        // The native flag covers both units: it stays raised after the first unit fails and comes
        // down only after the second unit fails as well.
        NativeLoadFailedListener("YOUR_NATIVE_AD_UNIT_ID_1").onAdLoadFailed(LoadAdError(3, "No fill."))
        assertTrue(AdManager.nativeLoading)
        NativeLoadFailedListener("YOUR_NATIVE_AD_UNIT_ID_2").onAdLoadFailed(LoadAdError(3, "No fill."))
        assertFalse(AdManager.nativeLoading)
    }

    @Test fun theSplashShowsTheAppOpenAdAndMovesOnOnlyOnceItCloses() {
        var movedOn = 0
        // With no app-open ad loaded, the callback runs at once instead of waiting for an ad to
        // close.
        AdManager.showAppOpenAd(rule.activity) { movedOn++ }
        assertEquals("with no ad loaded it moves on at once", 1, movedOn)

        rule.onNodeWithText("CONTROLLER TRAINING & TOOLS").assertExists()
        consentAgain()
        // Polls up to 40 times at 100 ms each, so the app-open ad gets up to 4 s of app time to
        // load and show.
        repeat(40) { if (!AdManager.adShowing) rule.pass(100) }
        assertTrue(AdManager.adShowing)
        rule.onNodeWithText("CONTROLLER TRAINING & TOOLS").assertExists()
        rule.onNodeWithText("NEXT  →").assertDoesNotExist()
        // After 2.2 s more the ad should have closed; only then does the splash offer NEXT, and by
        // then a fresh app-open ad has been loaded.
        rule.pass(2200)
        assertFalse(AdManager.adShowing)
        rule.onNodeWithText("NEXT  →").assertExists()
        assertNotNull("the next app-open ad is loading again", AdManager.appOpenAd)
    }

    /**
     * Passes the 6 s splash, then taps through the two onboarding pages and GET STARTED, giving
     * each tap 2 s.
     */
    private fun toHome() {
        consentAgain()
        rule.pass(6000)
        listOf("NEXT  →", "NEXT  →", "GET STARTED").forEach {
            rule.onNodeWithText(it).performClick()
            rule.pass(2000)
        }
    }

    @Test fun aLoadedNativeAdAppearsInTheHomeCard() {
        toHome()
        rule.onNodeWithText("Ad unit YOUR_NATIVE_AD_UNIT_ID_1").assertExists()
    }

    @Test fun trainingOpensAfterTheFirstInterstitialClosesAndTheNextOneLoads() {
        toHome()
        // Keeps the interstitial that is about to be shown, so the test can later check that a
        // different one took its slot.
        val shown = AdManager.interstitial1Ad!!
        rule.onNodeWithText("Training").performScrollTo().performClick()
        rule.pass(1000)
        assertTrue(AdManager.adShowing)
        rule.onNodeWithText("Training Mode", substring = true).assertDoesNotExist()
        // The ad closes within the next 1.4 s; only after that is the Training screen shown.
        rule.pass(1400)
        assertFalse(AdManager.adShowing)
        rule.onNodeWithText("Training Mode", substring = true).assertExists()
        assertNotNull(AdManager.interstitial1Ad)
        assertNotSame(shown, AdManager.interstitial1Ad)
    }
}
