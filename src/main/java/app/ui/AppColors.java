package app.ui;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Static palette built once when the class loads; each field holds a Compose color packed into a
 * long.
 */
public abstract class AppColors {
    public static final long primaryBlue;
    public static final long accentBlue;
    public static final long deepBlue;
    public static final long darkGreen;
    public static final long teal;
    public static final long navy;
    public static final long slate;
    public static final long green;
    public static final long lightRed;
    public static final long gold;
    public static final long amber;
    public static final long orange;
    public static final long violet;
    public static final long purple;
    public static final long pink;
    public static final long deepRed;
    public static final long peach;

    static {
        teal = ColorKt.Color(4278661127L);
        primaryBlue = ColorKt.Color(4279142926L);
        accentBlue = ColorKt.Color(4279415314L);
        deepBlue = ColorKt.Color(4279631637L);
        navy = ColorKt.Color(4278848010L);
        slate = ColorKt.Color(4279309336L);
        green = ColorKt.Color(4279638816L);
        darkGreen = ColorKt.Color(4278869002L);
        ColorKt.Color(4279902504L);
        lightRed = ColorKt.Color(4293457384L);
        gold = ColorKt.Color(4287342728L);
        amber = ColorKt.Color(4283067210L);
        // Int literals select the Int overload of Color; both overloads read the value as 32-bit
        // ARGB.
        orange = ColorKt.Color(756199954);
        pink = ColorKt.Color(4292613140L);
        violet = ColorKt.Color(1494613781);
        purple = ColorKt.Color(4278894346L);
        deepRed = ColorKt.Color(4278221015L);
        peach = ColorKt.Color(4292785152L);
    }

    /**
     * Getters return the same values as the public fields; colors without a getter, such as gold,
     * are read directly as fields.
     */
    public static final long getAccentBlue() {
        return accentBlue;
    }

    public static final long getGreen() {
        return green;
    }

    public static final long getOrange() {
        return orange;
    }

    public static final long getAmber() {
        return amber;
    }

    public static final long getGold() {
        return gold;
    }

    public static final long getPrimaryBlue() {
        return primaryBlue;
    }

    public static final long getTeal() {
        return teal;
    }
}
