/*
 * A closed set of three hubs, each a singleton subclass. The private constructor allows subclasses
 * only inside Hub, so code can tell hubs apart by identity or type.
 */
package app.brand.strings;

/**
 * The sign-in (GCDM) hub a session belongs to; each one has its own client credentials.
 */
public abstract class Hub {
    private Hub() {
    }

    public static final class Primary extends Hub {
        public static final Primary INSTANCE = new Primary();

        private Primary() {
        }
    }

    public static final class Secondary extends Hub {
        public static final Secondary INSTANCE = new Secondary();

        private Secondary() {
        }
    }

    public static final class Tertiary extends Hub {
        public static final Tertiary INSTANCE = new Tertiary();

        private Tertiary() {
        }
    }
}
