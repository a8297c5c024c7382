package app.flow;

import Z1.o_2;

import androidx.compose.runtime.ProduceStateScope;

import d2.d_2;

import z2.g_2;

/**
 * Flow collector that writes each emitted value into the produce-state scope, so the state always
 * holds the latest emission.
 */
public final class StateEmitter implements g_2 {
    public final int variant;
    public final ProduceStateScope scope;

    public StateEmitter(ProduceStateScope produceStateScope, int variant) {
        this.variant = variant;
        this.scope = produceStateScope;
    }

    @Override // z2.g_2
    public final Object emit(Object value, d_2 continuation) {
        switch (variant) {
            case 0: {
                // Each emission replaces the previous value; nothing is buffered or merged.
                this.scope.setValue(value);
                return o_2.a;
            }
            default: {
                this.scope.setValue(value);
                return o_2.a;
            }
        }
    }
}
