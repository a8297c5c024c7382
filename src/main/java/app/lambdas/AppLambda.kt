package app.lambdas

import ads.MobileAdsInitializer
import android.app.Activity
import com.google.android.gms.ads.MobileAds

/** Runs once consent is settled: when ads may be requested, starts the ad SDK and the first loads. */
class AppLambda(private val activity: Activity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(canRequestAds: Any?): Any? {
        if (canRequestAds == true) {
            val context = activity.applicationContext
            MobileAds.initialize(context) { MobileAdsInitializer(context).initialize(it) }
        }
        return Unit
    }
}
