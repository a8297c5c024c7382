/* Stand-in for the Audience Network SDK's AdOptionsView, which the app only holds as a field type. */
package com.facebook.ads;

/** The AdChoices view of a native ad. */
public class AdOptionsView {
}
