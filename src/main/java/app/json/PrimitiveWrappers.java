/*
 * Maps each of the nine primitive classes, void included, to its wrapper class. isPrimitive tests
 * a type against that map, and wrap turns a primitive class into its wrapper while returning any
 * other class unchanged. register fills a forward and a reverse map in one call.
 */
package app.json;

import com.google.gson.internal.$Gson$Preconditions;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class PrimitiveWrappers
{
    public static final Map<Class<?>, Class<?>> primitiveToWrapper;

    static {
        // A capacity of 16 holds the nine entries without resizing.
        Map<Class<?>, Class<?>> primitiveToWrapperMap = new HashMap<>(16);
        Map<Class<?>, Class<?>> wrapperToPrimitiveMap = new HashMap<>(16);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, boolean.class, Boolean.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, byte.class, Byte.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, char.class, Character.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, double.class, Double.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, float.class, Float.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, int.class, Integer.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, long.class, Long.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, short.class, Short.class);
        register(primitiveToWrapperMap, wrapperToPrimitiveMap, void.class, Void.class);
        primitiveToWrapper = Collections.unmodifiableMap(primitiveToWrapperMap);
        Collections.unmodifiableMap(wrapperToPrimitiveMap);
    }

    public static void register(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward, Class<?> primitive, Class<?> wrapper) {
        forward.put(primitive, wrapper);
        backward.put(wrapper, primitive);
    }

    /**
     * This is true only for primitive Class objects. Integer.class gives false, and so does a Type
     * that is not a Class.
     */
    public static boolean isPrimitive(Type type) { return primitiveToWrapper.containsKey(type); }

    public static <T> Class<T> wrap(Class<T> type)
    {
        // checkNotNull rejects a null type. The cast holds because every value in the map is the
        // wrapper for its key.
        Class<T> wrapped = (Class<T>) primitiveToWrapper.get($Gson$Preconditions.checkNotNull(type));
        // int.class gives Integer.class, and String.class comes back unchanged.
        return wrapped == null ? type : wrapped;
    }
}
