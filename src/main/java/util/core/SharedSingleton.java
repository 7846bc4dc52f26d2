/*
 * Eagerly created single instance, exposed through getInstance as the Singleton interface type.
 */
package util.core;

public class SharedSingleton implements Singleton {

    private static final SharedSingleton INSTANCE = new SharedSingleton();

    private SharedSingleton() {
    }

    public static Singleton getInstance() {
        return INSTANCE;
    }
}
