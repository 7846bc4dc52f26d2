/*
 * Null-tolerant membership tests for int and object arrays; a null array contains nothing.
 */
package util.core;

import java.util.Objects;

public abstract class ArrayUtils {

    public static boolean contains(int[] array, int needle) {
        if (array == null) {
            return false;
        } else {
            int length = array.length;
            for (int index = 0; index < length; index++) {
                if (array[index] == needle) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Compares with Objects.equals, so a null needle matches a null element; for example,
     * contains(new Object[]{"a", null}, null) stops at index 1 and returns true.
     */
    public static boolean contains(Object[] array, Object needle) {
        int length = array == null ? 0 : array.length;

        int index;
        for(index = 0; index < length; ++index) {
            if (Objects.equals(array[index], needle)) {
                break;
            }
        }

        // index reaches length only when no element matched
        return index < length;
    }
}
