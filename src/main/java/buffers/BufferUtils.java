/*
 * Copies a float array into a direct, native-order FloatBuffer for OpenGL.
 */
package buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Buffers in the form OpenGL reads them: direct and in native byte order.
 */
public final class BufferUtils {

    private BufferUtils() {
    }

    public static FloatBuffer toFloatBuffer(float[] values) {
        // Four bytes per float, so 9 values need 36 bytes.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(values);
        // Rewinding to 0 after put makes reads start at the first value instead of past the last
        // one.
        buffer.position(0);
        return buffer;
    }
}
