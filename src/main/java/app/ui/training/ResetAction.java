/*
 * Action that resets the training view model and then clears a Compose MutableState by setting it
 * to null. The reset always runs before the state is cleared.
 */
package app.ui.training;

import androidx.compose.runtime.MutableState;

import com.jaldeza.remoteplay.ui.training.TrainingViewModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final int variant;
    public final TrainingViewModel $viewModel;
    public final MutableState state;

    public ResetAction(TrainingViewModel trainingViewModel, MutableState mutableState, int variant) {
        this.variant = variant;
        this.$viewModel = trainingViewModel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any variant value, including values not listed, reaches a branch that calls reset first
        // and then sets the state to null.
        switch (variant) {
            case 0: {
                this.$viewModel.reset();
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                this.$viewModel.reset();
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                this.$viewModel.reset();
                this.state.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
