package ads;

import android.util.Log;

import com.google.android.gms.internal.ads.Sb;

import functions.Callback;
import nativeads.NativeLoadListener;

public final class NativeLoadCallback implements NativeLoadListener {
    public final Object label;
    public final Callback onLoaded;

    public NativeLoadCallback(Object label, Callback onLoaded) {
        this.label = label;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onNativeLoaded(Sb ad) {
        // label is cast to String, so a non-String label throws ClassCastException before onLoaded
        // runs.
        Log.d("AdManager", "Native loaded: " + (String) this.label + " ✓");
        this.onLoaded.invoke(ad);
    }
}
