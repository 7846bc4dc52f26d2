/*
 * Maps each ServerConfig.Environment to a manual host name and a display label, with a switch case
 * for every constant.
 */
package app.guide;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public abstract class EnvironmentNames {

    /**
     * KEY_INT_PUBLIC_US and KEY_INT_PUBLIC_EMEA share one host, and KEY_PROD_EMEA, KEY_PROD_US and
     * KEY_DEFAULT share another, while both China environments have their own.
     */
    public static final String getHost(ServerConfig.Environment environment) {
        // A null environment is rejected here, before the switch.
        Intrinsics.checkNotNullParameter(environment, "<this>");
        switch (environment) {
            case KEY_INT_INTRANET -> {
                return "manual-intranet.example";
            }
            case KEY_INT_PUBLIC_CN  -> {
                return "manual-int-cn.example";
            }
            case KEY_INT_PUBLIC_US, KEY_INT_PUBLIC_EMEA -> {
                return "manual-int.example";
            }
            case KEY_PROD_EMEA, KEY_PROD_US, KEY_DEFAULT -> {
                 return "manual-prod.example";
            }
            case KEY_PROD_CN -> {
                return "manual-prod-cn.example";
            }
            case KEY_TEST -> {
                return "manual-test.example";
            }
            // Every constant has a case above, so only a constant without a case reaches this.
            default -> throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each constant gets its own label, separate from the enum's label field.
     */
    public static final String getDisplayName(ServerConfig.Environment environment) {
        Intrinsics.checkNotNullParameter(environment, "<this>");
        switch (environment) {
            case KEY_INT_INTRANET -> {
                return "Integration (Intranet)";
            }
            case KEY_INT_PUBLIC_CN  -> {
                return "Integration CN";
            }
            case KEY_INT_PUBLIC_US -> {
                return "Integration US";
            }
            case KEY_INT_PUBLIC_EMEA -> {
                return "Integration EMEA";
            }
            case KEY_PROD_EMEA -> {
                 return "Production EMEA";
            }
            case KEY_PROD_US -> {
                return "Production US";
            }
            case KEY_DEFAULT -> {
                return "Default";
            }
            case KEY_PROD_CN -> {
                return "Production CN";
            }
            case KEY_TEST -> {
                return "Test";
            }
            default -> throw new NoWhenBranchMatchedException();
        }
    }
}
