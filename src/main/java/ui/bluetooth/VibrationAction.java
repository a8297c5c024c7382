/*
 * Click feedback action that vibrates and beeps through ControllerScreens.vibrateAndBeep, using a
 * captured Vibrator and ToneGenerator. kind selects a switch branch, but every branch makes the
 * identical call, including the default that handles 0 and values above 14. Instances with
 * different kinds therefore behave the same.
 */
package ui.bluetooth;

import android.media.ToneGenerator;
import android.os.Vibrator;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * {@link Function0} implementations that call {@link ControllerScreens#vibrateAndBeep}.
 */
public final class VibrationAction implements Function0 {

    public final int kind;
    public final Vibrator vibrator;
    public final ToneGenerator toneGenerator;

    /**
     * kind comes last in the constructor and changes no outcome, only which identical branch runs.
     */
    public VibrationAction(Vibrator vibrator, ToneGenerator toneGenerator, int kind) {
        this.kind = kind;
        this.vibrator = vibrator;
        this.toneGenerator = toneGenerator;
    }

    @Override
    public Object invoke() {
        // The vibrator and tone generator are forwarded exactly as captured, including null, so
        // handling of a missing device is left to vibrateAndBeep.
        switch (kind) {
            case 1: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 2: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 3: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 4: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 5: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 6: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 7: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 8: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 9: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 10: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 11: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 12: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 13: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            case 14: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
            default: {
                ControllerScreens.vibrateAndBeep(vibrator, toneGenerator);
                return Unit.INSTANCE;
            }
        }
    }
}
