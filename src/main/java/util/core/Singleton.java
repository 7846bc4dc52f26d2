package util.core;

/**
 * Marks a class that has one shared instance (SharedSingleton).
 */
public interface Singleton {
}
