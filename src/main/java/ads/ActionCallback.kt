package ads

import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

/**
 * What happens when load [kind] ends: the ad (null when the load failed) goes to its slot and the
 * slot's loading flag clears. 0 and 4 are the first and second native ads; 1, 5, 2 and 3 are
 * interstitials Inter1 to Inter4.
 */
class ActionCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(ad: Any?): Any? {
        when (kind) {
            0 -> AdManager.firstNativeAd = ad as NativeAd?
            1 -> { AdManager.interstitial1Ad = ad as InterstitialAd?; AdManager.inter1Loading = false }
            2 -> { AdManager.interstitial3Ad = ad as InterstitialAd?; AdManager.inter3Loading = false }
            3 -> { AdManager.interstitial4Ad = ad as InterstitialAd?; AdManager.inter4Loading = false }
            4 -> { AdManager.secondNativeAd = ad as NativeAd?; AdManager.nativeLoading = false }
            else -> { AdManager.interstitial2Ad = ad as InterstitialAd?; AdManager.inter2Loading = false }
        }
        return Unit
    }
}
