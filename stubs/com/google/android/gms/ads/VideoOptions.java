/* Stand-in for the Google Mobile Ads SDK, which this build cannot reach: only the members the app uses. */
package com.google.android.gms.ads;

/** Video settings of a native ad request. */
public class VideoOptions {
}
