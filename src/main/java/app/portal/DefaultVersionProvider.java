/*
 * Zero-argument function that AppVersionChecker uses as its default version getter; it returns the
 * same fixed version string on every call.
 */
package app.portal;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DefaultVersionProvider extends Lambda implements Function0 {
    public static final DefaultVersionProvider INSTANCE = new DefaultVersionProvider();

    DefaultVersionProvider() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "2.8.5";
    }
}
