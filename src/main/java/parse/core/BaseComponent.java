/*
 * Gives panorama objects fixed hooks: setup through initialize during construction, and teardown
 * through release.
 */
package parse.core;

/**
 * Base of the panorama engine's objects: the constructor calls initialize(), so subclasses set up
 * their state there and not in field initializers; release() drops what an object holds.
 */
public abstract class BaseComponent {

    protected BaseComponent() {
        initialize();
    }

    protected void initialize() {
    }

    protected void release() {
    }

    /**
     * finalize only defers to the superclass and never calls release, so owners must call release
     * themselves.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
