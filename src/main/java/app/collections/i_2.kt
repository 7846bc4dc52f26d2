@file:JvmName("i_2")

package app.collections

// Creates a new array of the given size with the same component type as the reference array.
@Suppress("UNCHECKED_CAST")
public fun <T> a(reference: Array<T>, size: Int): Array<T> {
    return java.lang.reflect.Array.newInstance(reference.javaClass.getComponentType(), size) as Array<T>
}

/**
 * Throws only when toIndex exceeds size; toIndex equal to size passes as an exclusive end.
 */
internal fun b(toIndex: Int, size: Int) {
    if (toIndex > size) {
        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
    }
}
