package ads.model;

import C0.a_2;

/**
 * Lifecycle callbacks plus shown and error notifications for full-screen interstitial ads.
 */
public interface InterstitialAdListener extends LifecycleCallbacks {
    void onShown();

    void onError(a_2 error);
}
