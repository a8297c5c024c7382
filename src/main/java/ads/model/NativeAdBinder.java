/*
 * Mutable holder for a native ad's assets: text fields, images, icon, star rating, store, price,
 * AdChoices info, video flag and media view. Subclasses put these assets onto a view through
 * bindView, which takes an asset map. Fields are public and stay unset until something fills them,
 * and reset is empty here, so it clears nothing unless a subclass overrides it.
 */
package ads.model;

import com.google.android.gms.ads.nativead.NativeAd;

import android.os.Bundle;
import android.view.View;

import com.facebook.ads.AdOptionsView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class NativeAdBinder {
    public String headline;
    public ArrayList images;
    public String body;
    public NativeAd.Image icon;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public NativeAd.AdChoicesInfo adChoices;
    public boolean hasVideoContent;
    public AdOptionsView adOptionsView;
    public View mediaView;
    public Object extraInfo;
    public boolean mediaViewAttached;
    public boolean mediaViewReady;
    /**
     * Each instance creates its own Bundle, so two binders never share one extras object.
     */
    public Bundle extras = new Bundle();

    public void reset() {
    }

    public abstract void bindView(View root, HashMap assets);
}
