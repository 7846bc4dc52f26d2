/*
 * Overrides how class descriptors are read, so that a version mismatch uses the local class
 * descriptor and reading does not fail on it.
 */
package serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

/**
 * Reads objects that were written by an older version of their class: where the stored
 * serialVersionUID differs from the local class, the local class description is used, so the
 * fields both versions share are read.
 */
public class FallbackObjectInputStream extends ObjectInputStream {
    public FallbackObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected ObjectStreamClass readClassDescriptor() throws IOException, ClassNotFoundException {
        ObjectStreamClass stored = super.readClassDescriptor();
        Class<?> local;
        try {
            // Looks up the class through this class's loader without initializing it.
            local = Class.forName(stored.getName(), false, FallbackObjectInputStream.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            // An unknown class keeps the stored descriptor, so the usual class resolution later
            // reports it.
            return stored;
        }
        ObjectStreamClass current = ObjectStreamClass.lookup(local);
        // lookup returns null for a class that is not Serializable. In that case, and when the ids
        // match, the stored descriptor is kept.
        return current != null && current.getSerialVersionUID() != stored.getSerialVersionUID() ? current : stored;
    }
}
