package ads.config;

import M0.m_2;

public final class DefaultPlaceholder extends m_2 {
    /**
     * Shared default instance; the constructor argument goes unchanged to the superclass.
     */
    public static final DefaultPlaceholder DEFAULT = new DefaultPlaceholder(1);

    public DefaultPlaceholder(int i) {
        super(i);
    }
}
