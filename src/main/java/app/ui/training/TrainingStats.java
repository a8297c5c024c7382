package app.ui.training;

/**
 * Immutable session statistics; a bestMs of 0 stands for no best time recorded yet.
 */
public final class TrainingStats {
    public final int bestMs;
    public final int sessions;
    public final int accuracy;

    public TrainingStats(int bestMs, int sessions, int accuracy) {
        this.bestMs = bestMs;
        this.sessions = sessions;
        this.accuracy = accuracy;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrainingStats)) {
            return false;
        }
        TrainingStats trainingStats = (TrainingStats) other;
        if (this.bestMs != trainingStats.bestMs) {
            return false;
        }
        if (this.sessions != trainingStats.sessions) {
            return false;
        }
        return this.accuracy == trainingStats.accuracy;
    }

    public final int hashCode() {
        // The hash covers the same three fields as equals, so equal stats hash equal.
        return Integer.hashCode(this.accuracy) + (Integer.hashCode(this.bestMs) * 31 + Integer.hashCode(this.sessions)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TrainingStats(bestMs=");
        sb.append(this.bestMs);
        sb.append(", sessions=");
        sb.append(this.sessions);
        sb.append(", accuracy=");
        return sb.append(this.accuracy).append(")").toString();
    }

    // Bits of mask select which fields are taken from trainingStats instead of the arguments
    public static TrainingStats copy$default(TrainingStats trainingStats, int bestMs, int sessions, int accuracy, int mask) {
        // Bit 1 keeps the old bestMs, bit 2 the old sessions and bit 4 the old accuracy. With mask 4
        // and arguments (245, 3), the result keeps the old accuracy.
        int newBestMs = (mask & 1) != 0 ? trainingStats.bestMs : bestMs;
        int newSessions = (mask & 2) != 0 ? trainingStats.sessions : sessions;
        int newAccuracy = (mask & 4) != 0 ? trainingStats.accuracy : accuracy;
        // A null trainingStats throws NullPointerException here even when no mask bit reads from
        // it.
        trainingStats.getClass();
        return new TrainingStats(newBestMs, newSessions, newAccuracy);
    }
}
