/*
 * A closed set of three markets, each a singleton subclass. The private constructor allows
 * subclasses only inside Market, so code can compare markets by identity or type.
 */
package app.brand.strings;

/**
 * The sales market whose backend hosts serve the app.
 */
public abstract class Market {
    private Market() {
    }

    public static final class NorthAmerica extends Market {
        public static final NorthAmerica INSTANCE = new NorthAmerica();

        private NorthAmerica() {
        }
    }

    public static final class Emea extends Market {
        public static final Emea INSTANCE = new Emea();

        private Emea() {
        }
    }

    public static final class China extends Market {
        public static final China INSTANCE = new China();

        private China() {
        }
    }
}
