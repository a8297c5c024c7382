/*
 * Flow collector that writes each emitted value into a Compose ProduceStateScope, so the produced
 * State always holds the latest item of the collected flow. emit returns Unit at once and does not
 * suspend.
 */
package app.flow;

import kotlin.Unit;

import androidx.compose.runtime.ProduceStateScope;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateEmitter implements FlowCollector {
    public final int variant;
    public final ProduceStateScope scope;

    public StateEmitter(ProduceStateScope produceStateScope, int variant) {
        this.variant = variant;
        this.scope = produceStateScope;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // Every variant value, including values not listed and handled by default, writes the
        // value to the scope and returns Unit.
        switch (variant) {
            case 0: {
                this.scope.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                this.scope.setValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
