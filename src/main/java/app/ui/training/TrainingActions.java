/*
 * Five training-screen handlers, chosen by variant, drive a TrainingViewModel: start a reaction
 * round, record a reaction tap, start a speed-tap session, count a speed tap, and start a combo
 * game. Every state change follows a read, copy and compareAndSet cycle on uiState, so if another
 * writer changes the state between read and write, the loop retries instead of losing that update.
 * Handlers that start timed work first cancel the previous roundJob or timerJob, so the old
 * coroutine is cancelled rather than left beside the new one.
 */
package app.ui.training;

import androidx.lifecycle.ViewModelKt;

import com.jaldeza.remoteplay.ui.training.TrainingViewModel;

import java.util.Collections;

import kotlin.jvm.functions.Function0;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;

public final class TrainingActions implements Function0 {
    public final int variant;
    public final TrainingViewModel $viewModel;

    public TrainingActions(TrainingViewModel trainingViewModel, int variant) {
        this.variant = variant;
        this.$viewModel = trainingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (variant) {
            // Variant 0 cancels any pending round, launches RoundPromptCoroutine in the view model
            // scope, and stores its Job so a later start or tap can cancel it.
            case 0: {
                TrainingViewModel trainingViewModel = this.$viewModel;
                Job roundJob = trainingViewModel.roundJob;
                if (roundJob != null) {
                    roundJob.cancel(null);
                }
                trainingViewModel.roundJob = BuildersKt.launch(ViewModelKt.getViewModelScope(trainingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RoundPromptCoroutine(trainingViewModel, null));
                return Unit.INSTANCE;
            }
            case 1: {
                TrainingViewModel trainingViewModel = this.$viewModel;
                MutableStateFlow mutableStateFlow = trainingViewModel.uiState;
                // Variant 1 acts only while a reaction round is active; a tap at any other time
                // changes nothing.
                if (((TrainingState) mutableStateFlow.getValue()).reaction.isActive) {
                    // Elapsed milliseconds since roundStartTime, cast to int; a round started at
                    // 10000 and tapped at 10245 gives 245.
                    int currentTimeMillis = (int) (System.currentTimeMillis() - trainingViewModel.roundStartTime);
                    // The round job is cancelled before the result is recorded or written to the
                    // state.
                    Job roundJob = trainingViewModel.roundJob;
                    if (roundJob != null) {
                        roundJob.cancel(null);
                    }
                    // RecordTimeCoroutine is launched without keeping its Job, so no handler here
                    // can cancel it later.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(trainingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordTimeCoroutine(trainingViewModel, currentTimeMillis, null));
                    // Retry until the state flow accepts the update
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        TrainingState trainingState = (TrainingState) value;
                        // Ratings by threshold: below 200 ms is ELITE, below 300 GREAT, below 400
                        // GOOD, and anything else KEEP PRACTICING. For example, 245 ms produces "✅
                        // 245ms — GREAT". The state is rebuilt on each retry from the value just
                        // read.
                        ReactionGameState reactionGameState = new ReactionGameState(false, false, false, currentTimeMillis, "✅ " + currentTimeMillis + "ms — " + (currentTimeMillis < 200 ? "ELITE 🔥" : currentTimeMillis < 300 ? "GREAT" : currentTimeMillis < 400 ? "GOOD" : "KEEP PRACTICING"), 0);
                        TrainingStats trainingStats = trainingState.stats;
                        int bestMs = trainingStats.bestMs;
                        // A bestMs of 0 means no record yet, so the first tap always becomes the
                        // best. With a best of 300, a 245 ms tap sets 245, while a 320 ms tap
                        // keeps 300.
                        if (currentTimeMillis < bestMs || bestMs == 0) {
                            bestMs = currentTimeMillis;
                        }
                        // copy$default with mask 4 takes bestMs and sessions from the arguments
                        // and keeps the old accuracy, so each recorded tap adds one session. If
                        // compareAndSet fails, the loop reads the new value and tries again.
                        if (mutableStateFlow.compareAndSet(value, trainingState.copy(trainingState.getControllerName(), TrainingStats.copy$default(trainingStats, bestMs, trainingStats.sessions + 1, 0, 4), trainingState.getActiveModeId(), reactionGameState, trainingState.speedTap, trainingState.getCombo()))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Variant 2 cancels any running countdown before resetting the session, so the old
                // timer is cancelled rather than left running with the new one.
                TrainingViewModel trainingViewModel = this.$viewModel;
                Job timerJob = trainingViewModel.timerJob;
                if (timerJob != null) {
                    timerJob.cancel(null);
                }
                MutableStateFlow mutableStateFlow = trainingViewModel.uiState;
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    TrainingState trainingState = (TrainingState) value;
                    // Fresh speed-tap state: taps 0, timeLeft 10, bestTaps carried over from the
                    // previous state, not finished, and the "TAP! TAP! TAP!" prompt.
                    SpeedTapGameState buttonContent = new SpeedTapGameState(true, 0, 10, trainingState.speedTap.getBestTaps(), false, "TAP! TAP! TAP!");
                    if (mutableStateFlow.compareAndSet(value, trainingState.copy(trainingState.getControllerName(), trainingState.stats, trainingState.getActiveModeId(), trainingState.reaction, buttonContent, trainingState.getCombo()))) {
                        break;
                    }
                }
                // The countdown starts only after the reset is committed, and its Job goes into
                // timerJob so the next start can cancel it.
                trainingViewModel.timerJob = BuildersKt.launch(ViewModelKt.getViewModelScope(trainingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TapCountdownCoroutine(trainingViewModel, null));
                return Unit.INSTANCE;
            }
            case 3: {
                MutableStateFlow mutableStateFlow = this.$viewModel.uiState;
                // Variant 3 counts a tap only while the speed-tap session is active; taps arriving
                // after it ends change nothing.
                if (((TrainingState) mutableStateFlow.getValue()).speedTap.isActive) {
                    while (true) {
                        Object value = mutableStateFlow.getValue();
                        TrainingState trainingState = (TrainingState) value;
                        SpeedTapGameState buttonContent = trainingState.speedTap;
                        // Only the tap count changes; for example, 7 becomes 8, while time left,
                        // best, finished flag and message are copied as they were.
                        SpeedTapGameState updatedButton = buttonContent.copy(true, buttonContent.getTaps() + 1, buttonContent.getTimeLeft(), buttonContent.getBestTaps(), buttonContent.isFinished(), buttonContent.getMessage());
                        if (mutableStateFlow.compareAndSet(value, trainingState.copy(trainingState.getControllerName(), trainingState.stats, trainingState.getActiveModeId(), trainingState.reaction, updatedButton, trainingState.getCombo()))) {
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // The default branch starts a combo game: it replaces the combo state with empty
            // sequences, fixed starting numbers and the "Repeat the sequence!" prompt.
            default: {
                TrainingViewModel trainingViewModel = this.$viewModel;
                MutableStateFlow mutableStateFlow = trainingViewModel.uiState;
                while (true) {
                    Object value = mutableStateFlow.getValue();
                    TrainingState trainingState = (TrainingState) value;
                    ComboGameState comboGameState = new ComboGameState(true, Collections.emptyList(), Collections.emptyList(), 0, 0, 1, 5, false, "Repeat the sequence!", false, false);
                    if (mutableStateFlow.compareAndSet(value, trainingState.copy(trainingState.getControllerName(), trainingState.stats, trainingState.getActiveModeId(), trainingState.reaction, trainingState.speedTap, comboGameState))) {
                        break;
                    }
                }
                // The reset is committed to uiState before startNewRound is called.
                trainingViewModel.startNewRound();
                return Unit.INSTANCE;
            }
        }
    }
}
