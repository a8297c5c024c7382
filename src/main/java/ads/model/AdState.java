/*
 * Read-only view of an ad's status code, tag set, and loaded and showing flags.
 */
package ads.model;

import java.util.Set;

public interface AdState {
    int getStatusCode();

    Set getTags();

    boolean isLoaded();

    boolean isShowing();
}
