@file:JvmName("f_2")

package u7

/**
 * Shared zero-length result, returned for every empty collection so no new array is allocated each
 * time.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls(0)

/**
 * Copies elements in iteration order. The reported size only sets the first array length; the
 * iterator decides the final length, so a collection yielding more or fewer elements still comes
 * out exact.
 */
fun Collection<*>.a(): Array<Any?> {
    val size = size
    if (size == 0) return a
    val iterator = iterator()
    if (!iterator.hasNext()) return a
    var result = arrayOfNulls<Any?>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // Check if collection contains more elements
            if (iterator.hasNext()) {
                // Reallocate the array, grow by half
                val newSize = (i * 3 + 1).ushr(1)
                // Grows by half, rounded up: i = 10 gives 31 >>> 1 = 15. If i * 3 + 1 overflows,
                // newSize is not above i and the length is capped at Int.MAX_VALUE - 2.
                result = result.copyOf(if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                } else newSize)
            }
            else return result
        }
        else if (!iterator.hasNext()) {
            // no more elements: trim the array to the elements read
            return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.b(array: Array<T>): Array<T> {
    val size = size
    // An empty collection nulls the first slot of a non-empty caller array, marking where the
    // contents end.
    if (size == 0) {
        if (array.isNotEmpty()) {
            (array as Array<Any?>)[0] = null
        }
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            (array as Array<Any?>)[0] = null
        }
        return array
    }
    // Reuses the caller's array when it is large enough. Otherwise it creates a new array with the
    // same runtime component type, so the cast back to Array<T> holds.
    var result = if (size <= array.size) array as Array<Any?>
    else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            // Check if collection contains more elements
            if (iterator.hasNext()) {
                // Reallocate the array, grow by half
                val newSize = (i * 3 + 1).ushr(1)
                result = result.copyOf(if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    Int.MAX_VALUE - 2
                } else newSize)
            } else return result as Array<T>
        } else if (!iterator.hasNext()) {
            // Only when filling the caller's array with room to spare: the slot after the last
            // element is set to null and later slots are left untouched.
            if (result === array) {
                result[i] = null // terminate array with null
                return array
            }
            // no more elements: trim the array to the elements read
            return result.copyOf(i) as Array<T>
        }
    }
}
