/*
 * Holds one shared Kotlin Lambda of arity 1, exposed as the DEFAULT constant.
 */
package ads.config;

import kotlin.jvm.internal.Lambda;

public final class DefaultPlaceholder extends Lambda {
    public static final DefaultPlaceholder DEFAULT = new DefaultPlaceholder(1);

    public DefaultPlaceholder(int i) {
        super(i);
    }
}
