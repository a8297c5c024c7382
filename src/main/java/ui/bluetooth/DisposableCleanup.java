package ui.bluetooth;

import android.app.Activity;
import android.content.Context;
import android.media.ToneGenerator;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.State;

import entries.Entry;
import tracking.Observer;
import tracking.Tracker;

/**
 * {@link androidx.compose.runtime.DisposableEffectResult} implementations for Compose screens:
 * <ul>
 *   <li>Unregister a BroadcastReceiver from a Context</li>
 *   <li>Reset the requested orientation and release a ToneGenerator</li>
 *   <li>Remove an observer from an entry</li>
 *   <li>Remove every entry held by a state from a tracker</li>
 * </ul>
 */
public final class DisposableCleanup implements DisposableEffectResult {

    public final int kind;
    public final Object first;
    public final Object second;

    public DisposableCleanup(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void dispose() {
        // kind selects the cleanup, and first and second must match the casts in that branch.
        switch (kind) {
            case 0: {
                ((Context) first).unregisterReceiver((BluetoothDeviceReceiver) second);
                return;
            }
            case 1: {
                Activity activity = (Activity) first;
                if (activity != null) {
                    // -1 is SCREEN_ORIENTATION_UNSPECIFIED, which hands orientation back to the
                    // system. Activity and ToneGenerator may each be null independently.
                    activity.setRequestedOrientation(-1);
                }
                ToneGenerator toneGenerator = (ToneGenerator) second;
                if (toneGenerator != null) {
                    toneGenerator.release();
                }
                return;
            }
            case 2: {
                ((Entry) first).observers.remove((Observer) second);
                return;
            }
            default: {
                // The state must hold an Iterable of Entry. Only the entries present at dispose
                // time are removed from the tracker.
                Iterable filters = (Iterable) ((State) first).getValue();
                for (Object filter : filters) {
                    ((Tracker) second).getEntries().remove((Entry) filter);
                }
                return;
            }
        }
    }
}
