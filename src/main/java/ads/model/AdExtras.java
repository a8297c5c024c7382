/*
 * Wraps a single Bundle of ad extras in a final reference.
 */
package ads.model;

import android.os.Bundle;

public final class AdExtras {
    public final Bundle extras;

    public AdExtras(Bundle bundle) {
        this.extras = bundle;
    }
}
