package config

import com.google.android.ump.ConsentInformation

/** The consent information MainActivity asked for, kept where the ad code outside it can read it. */
object AdConfig {
    @JvmField var consentInformation: ConsentInformation? = null
}
