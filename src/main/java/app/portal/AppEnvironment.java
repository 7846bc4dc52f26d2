/*
 * Resolves which deployment the app targets from a set of fixed region and stage flags held on a
 * shared Companion singleton. getEnvironment first splits on isProduction, then picks North
 * America, China or the EMEA fallback, so with the current flag values it always yields ProdNA and
 * logs that choice through Timber. The remaining flags and the country code are constant getters
 * that callers query directly.
 */
package app.portal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppEnvironment {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * isEmea is never consulted here: EMEA is whatever is neither North America nor China, and
         * North America is checked first, so it wins if both region flags were true.
         */
        public final Deployment getEnvironment() {
            Deployment deployment;
            if (isProduction()) {
                deployment = isNorthAmerica() ? Deployment.ProdNA :
                        (isChina() ? Deployment.ProdCN : Deployment.ProdEMEA);
            } else {
                deployment = isNorthAmerica() ? Deployment.PreProdNA :
                        (isChina() ? Deployment.PreProdCN : Deployment.PreProdEMEA);
            }
            timber.log.Timber.Forest.d("Current App Environment: " + deployment);
            return deployment;
        }

        public final boolean isChina() {
            return false;
        }

        public final boolean isDebugBuild() {
            return false;
        }

        public final boolean isEmulator() {
            return false;
        }

        public final boolean isEmea() {
            return true;
        }

        public final boolean isProduction() {
            return true;
        }

        public final boolean isNorthAmerica() {
            return true;
        }

        public final boolean isMock() {
            return false;
        }

        public final boolean isStaging() {
            return false;
        }

        public final String getCountryCode() {
            return "US";
        }

        public enum Deployment {
            ProdEMEA,
            ProdNA,
            ProdCN,
            PreProdEMEA,
            PreProdNA,
            PreProdCN;

            /**
             * Read-only EnumEntries list built once from values(), covering all six constants in
             * declaration order.
             */
            private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
        }
    }
}
