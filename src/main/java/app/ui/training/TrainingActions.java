package app.ui.training;

import androidx.lifecycle.S_2;

import com.jaldeza.remoteplay.ui.training.TrainingViewModel;

import m2.a_2;

import w2.g0_2;
import w2.y_2;

import z2.Z_2;

import Z1.o_2;

/**
 * Training button handlers chosen by variant: 0 starts a reaction round, 1 records a reaction tap,
 * 2 starts a tap session, 3 counts one tap, and any other value starts a combo.
 */
public final class TrainingActions implements a_2 {
    public final int variant;
    public final TrainingViewModel $viewModel;

    public TrainingActions(TrainingViewModel trainingViewModel, int variant) {
        this.variant = variant;
        this.$viewModel = trainingViewModel;
    }

    @Override // m2.a_2
    public final Object invoke() {
        switch (variant) {
            case 0: {
                TrainingViewModel trainingViewModel = this.$viewModel;
                g0_2 roundJob = trainingViewModel.roundJob;
                // Cancel the previous round so only one prompt coroutine runs; the new job is
                // stored so it can be cancelled later.
                if (roundJob != null) {
                    roundJob.cancel(null);
                }
                trainingViewModel.roundJob = y_2.t(S_2.i(trainingViewModel), null, null, new RoundPromptCoroutine(trainingViewModel, null), 3);
                return o_2.a;
            }
            case 1: {
                TrainingViewModel trainingViewModel = this.$viewModel;
                Z_2 mutableStateFlow = trainingViewModel.uiState;
                // Taps made outside an active reaction window are ignored.
                if (((TrainingState) mutableStateFlow.getValue()).reaction.isActive) {
                    // Milliseconds since the round started, narrowed to int; a start of 1000 and a
                    // current time of 1245 give 245.
                    int currentTimeMillis = (int) (System.currentTimeMillis() - trainingViewModel.roundStartTime);
                    // Stop the pending round so its prompt cannot fire after the tap.
                    g0_2 roundJob = trainingViewModel.roundJob;
                    if (roundJob != null) {
                        roundJob.cancel(null);
                    }
                    y_2.t(S_2.i(trainingViewModel), null, null, new RecordTimeCoroutine(trainingViewModel, currentTimeMillis, null), 3);
                    // Retry until the state flow accepts the update
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        TrainingState trainingState = (TrainingState) value;
                        // Ratings: under 200 ms is ELITE, under 300 is GREAT, under 400 is GOOD;
                        // 245 ms shows GREAT.
                        ReactionGameState reactionGameState = new ReactionGameState(false, currentTimeMillis, "✅ " + currentTimeMillis + "ms — " + (currentTimeMillis < 200 ? "ELITE 🔥" : currentTimeMillis < 300 ? "GREAT" : currentTimeMillis < 400 ? "GOOD" : "KEEP PRACTICING"), 3);
                        TrainingStats trainingStats = trainingState.stats;
                        int bestMs = trainingStats.bestMs;
                        // A bestMs of 0 means no record yet, so the first recorded time always
                        // becomes the best.
                        if (currentTimeMillis < bestMs || bestMs == 0) {
                            bestMs = currentTimeMillis;
                        }
                        // Each recorded reaction adds one session; mask bit 4 keeps the old
                        // accuracy.
                        if (mutableStateFlow.i(value, TrainingState.copy$default(trainingState, null, TrainingStats.copy$default(trainingStats, bestMs, trainingStats.sessions + 1, 0, 4), reactionGameState, null, null, 53))) {
                            break;
                        }
                    }
                }
                return o_2.a;
            }
            case 2: {
                TrainingViewModel trainingViewModel = this.$viewModel;
                g0_2 timerJob = trainingViewModel.timerJob;
                // Cancel any running countdown so two timers never drive the same tap session.
                if (timerJob != null) {
                    timerJob.cancel(null);
                }
                Z_2 mutableStateFlow = trainingViewModel.uiState;
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    TrainingState trainingState = (TrainingState) value;
                    ButtonContent buttonContent = new ButtonContent(true, 10, "TAP! TAP! TAP!", 24);
                    if (mutableStateFlow.i(value, TrainingState.copy$default(trainingState, null, null, null, buttonContent, null, 47))) {
                        break;
                    }
                }
                // The countdown starts only after the new active state is published.
                trainingViewModel.timerJob = y_2.t(S_2.i(trainingViewModel), null, null, new TapCountdownCoroutine(trainingViewModel, null), 3);
                return o_2.a;
            }
            case 3: {
                Z_2 mutableStateFlow = this.$viewModel.uiState;
                // Taps count only while the tap session is active.
                if (((TrainingState) mutableStateFlow.getValue()).button.isActive) {
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        TrainingState trainingState = (TrainingState) value;
                        ButtonContent buttonContent = trainingState.button;
                        // The count is read from the latest state on every retry, so increments
                        // from concurrent taps are not lost.
                        ButtonContent updatedButton = ButtonContent.copy$default(buttonContent, buttonContent.count + 1, 0, 0, false, null, 61);
                        if (mutableStateFlow.i(value, TrainingState.copy$default(trainingState, null, null, null, updatedButton, null, 47))) {
                            break;
                        }
                    }
                }
                return o_2.a;
            }
            default: {
                TrainingViewModel trainingViewModel = this.$viewModel;
                Z_2 mutableStateFlow = trainingViewModel.uiState;
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    TrainingState trainingState = (TrainingState) value;
                    ComboGameState comboGameState = new ComboGameState(true, 1, 5, "Repeat the sequence!", 1678);
                    if (mutableStateFlow.i(value, TrainingState.copy$default(trainingState, null, null, null, null, comboGameState, 31))) {
                        break;
                    }
                }
                // The combo state is published before startNewRound so the round begins from a
                // fresh active combo.
                trainingViewModel.startNewRound();
                return o_2.a;
            }
        }
    }
}
