/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads.initialization;

/** The state of the SDK's adapters after initialization; this stand-in has none. */
public class InitializationStatus {
}
