/*
 * Base callbacks for create, start, stop and release, extended by the ad listener interfaces.
 */
package ads.model;

public interface LifecycleCallbacks {
    void onCreate();

    void onRelease();

    void onStart();

    void onStop();
}
