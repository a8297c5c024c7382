/*
 * Lifecycle callbacks plus notifications that a rewarded ad was dismissed or that its reward was
 * earned.
 */
package ads.model;

public interface RewardedAdListener extends LifecycleCallbacks {
    void onDismissed();

    void onRewarded();
}
