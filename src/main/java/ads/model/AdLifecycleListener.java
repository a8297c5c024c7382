/*
 * Lifecycle callback contract with an added click notification for ads.
 */
package ads.model;

public interface AdLifecycleListener extends LifecycleCallbacks {
    void onClick();
}
