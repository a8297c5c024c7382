package ui.bluetooth;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Unit-result wrappers that invoke a captured function via the generic {@link Function0#invoke()}
 * interface.
 */
public final class InvokeAction implements Function0 {

    public final int kind;
    public final Function0 action;

    /**
     * action is called without a null check, so a null action throws on invoke.
     */
    public InvokeAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Every kind forwards to action.invoke(), discards its result and returns Unit.INSTANCE,
        // so callers never see the wrapped action's return.
        switch (kind) {
            case 0: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
