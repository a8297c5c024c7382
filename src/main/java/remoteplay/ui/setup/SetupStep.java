/*
 * Value type for one step of the setup guide: a number, title, detail, tag and emoji. Two steps
 * are equal when all five fields match, and equal steps give the same hash code.
 */
package remoteplay.ui.setup;

public final class SetupStep {
    public final String detail;
    public final String emoji;
    public final int number;
    public final String tag;
    public final String title;

    public SetupStep(int number, String title, String detail, String tag, String emoji) {
        this.number = number;
        this.title = title;
        this.detail = detail;
        this.tag = tag;
        this.emoji = emoji;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetupStep)) {
            return false;
        }
        SetupStep setupStep = (SetupStep) other;
        if (this.number != setupStep.number) {
            return false;
        }
        if (!this.title.equals(setupStep.title)) {
            return false;
        }
        if (!this.detail.equals(setupStep.detail)) {
            return false;
        }
        if (!this.tag.equals(setupStep.tag)) {
            return false;
        }
        if (!this.emoji.equals(setupStep.emoji)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds number, title, detail and tag in that order with multiplier 31, then adds the
        // emoji hash last; the number is scaled by 31^4, so number 1 contributes 923521 before the
        // string hashes, with int overflow wrapping.
        return this.emoji.hashCode() + ((((Integer.hashCode(this.number) * 31 + this.title.hashCode()) * 31 + this.detail.hashCode()) * 31 + this.tag.hashCode()) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints fields in constructor order rather than declaration order, such as
        // SetupStep(number=1, title=..., detail=..., tag=..., emoji=...).
        StringBuilder sb = new StringBuilder("SetupStep(number=");
        sb.append(this.number);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", detail=");
        sb.append(this.detail);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", emoji=");
        return sb.append(this.emoji).append(")").toString();
    }
}
