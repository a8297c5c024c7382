/*
 * Keeps an Android Context in a final field for callers to read later.
 */
package app.context;

import android.content.Context;

import java.util.ArrayList;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context, ArrayList arrayList) {
        this.context = context;
    }
}
