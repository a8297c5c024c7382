/*
 * Checks the Bluetooth permissions needed by the running Android release when launched as a
 * coroutine. It stores the result in a shared state, then either requests the permissions through
 * the launcher or refreshes the adapter's enabled state. create copies the captured launcher,
 * context, adapter and states into a new instance, and invoke runs that copy's body straight
 * through. The body has no suspension point, so its work is finished by the time invoke returns.
 */
package ui.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.MutableState;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Coroutine body that checks the Bluetooth permissions and either requests them or,
 * when all are granted, refreshes the adapter state.
 */
public final class PermissionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ActivityResultLauncher launcher;
    public final Context context;
    public final MutableState permissionsGranted;
    public final BluetoothAdapter adapter;
    public final MutableState adapterState;

    public PermissionCheckCoroutine(ActivityResultLauncher launcher, Context context,
                             MutableState permissionsGranted,
                             BluetoothAdapter adapter,
                             MutableState adapterState,
                             Continuation continuation) {
        // Arity 2 matches the two Function2 arguments, the scope and the continuation.
        super(2, continuation);
        this.launcher = launcher;
        this.context = context;
        this.permissionsGranted = permissionsGranted;
        this.adapter = adapter;
        this.adapterState = adapterState;
    }

    @Override
    public Continuation create(Object scope, Continuation continuation) {
        // Each start gets its own instance sharing the same captured objects, so no state carries
        // over between runs.
        return new PermissionCheckCoroutine(launcher, context, permissionsGranted, adapter, adapterState, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // A fresh copy is built per call, and invokeSuspend's return is discarded. The body never
        // suspends, so it runs to the end here and Unit.INSTANCE is returned.
        PermissionCheckCoroutine coroutine =
                (PermissionCheckCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any permission is checked.
        ResultKt.throwOnFailure(result);
        String[] permissions;
        // From API 31 both the scan and connect permissions are checked at runtime, while older
        // releases check only the single BLUETOOTH permission.
        if (Build.VERSION.SDK_INT >= 31) {
            permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
        } else {
            permissions = new String[]{"android.permission.BLUETOOTH"};
        }
        Context ctx = context;
        boolean allGranted = true;
        int index = 0;
        int length = permissions.length;
        // The loop stops at the first permission not granted, where checkSelfPermission returns 0
        // for granted. For example, with scan granted and connect denied, allGranted ends false
        // after two checks, while a denied scan stops after one.
        while (index < length) {
            String perm = permissions[index];
            if (ContextCompat.checkSelfPermission(ctx, perm) == 0) {
                index++;
            } else {
                allGranted = false;
                break;
            }
        }
        Boolean granted = allGranted;
        permissionsGranted.setValue(granted);
        // The decision reads the state back rather than the local flag. The whole permission array
        // is requested even when only one entry is missing.
        if (!((Boolean) permissionsGranted.getValue()).booleanValue()) {
            launcher.launch(permissions);
        } else {
            BluetoothControllerScreenKt.refreshEnabledState(adapter, adapterState);
        }
        return Unit.INSTANCE;
    }
}
