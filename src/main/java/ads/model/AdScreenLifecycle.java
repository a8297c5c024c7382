/*
 * Contract for forwarding screen pause, resume and destroy events to an ad.
 */
package ads.model;

public interface AdScreenLifecycle {
    void onDestroy();

    void onPause();

    void onResume();
}
