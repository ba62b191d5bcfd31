/*
 * Sets a named property on objects of one class by finding and invoking a setter through
 * reflection. Every method whose name starts with "set" on the class and its superclasses is
 * gathered once into a cache. Each setProperty call then matches one by name and by whether its
 * single parameter accepts the value's class, retrying with the primitive type for boxed numbers
 * and booleans. A property with no matching setter, or a setter that throws, is skipped silently.
 */
package com.ralrelix.internal.util;

import com.ralrelix.proguard.ProguardSupport;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import sdk.common.log.Logger;
import sdk.common.log.LoggerFactory;

public class PropertySetter<T> {

    private static final Logger privateLogger = LoggerFactory.getLogger(PropertySetter.class.getName());

    private final Class<T> type;

    private List<Method> setterCache;

    public PropertySetter(Class<T> type) {
        super();
        this.type = type;
        ProguardSupport.register(this.type);

    }

    private Method findSetter(String propertyName, Class<?> parameterType) {
        // Capitalizes only the first character, so "userName" looks for "setUserName"; an empty
        // name looks for "set" and a null name for "setnull".
        String methodName = "set" + ((propertyName == null) ? propertyName : (propertyName.length() == 0) ? propertyName
                : Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1));

        final List<Method> setters = collectSetters(type);

        // Returns the first match in cache order, where a subclass's methods come before its
        // superclass's; setAccessible lets private setters be called too.
        for (final Method method : setters) {
            final String name = method.getName();
            if (method.getParameterTypes().length == 1 && methodName.equals(name) &&
                method.getParameterTypes()[0].isAssignableFrom(parameterType)) {
                method.setAccessible(true);
                return method;
            }
        }
        return null;
    }

    /**
     * The cache is filled on the first call and then returned as is, whatever class is passed
     * later; synchronized so concurrent first calls build it only once.
     */
    private synchronized List<Method> collectSetters(Class<?> type) {
        if (setterCache == null) {
            setterCache = new ArrayList<Method>();

            Class<?> cursor = type;
            while (cursor != Object.class) {
                final Method[] methods = cursor.getDeclaredMethods();
                for (final Method method : methods) {
                    final String name = method.getName();
                    if (name.startsWith("set")) {
                        setterCache.add(method);
                    }
                }
                cursor = cursor.getSuperclass();
            }
        }
        return setterCache;
    }

    public final void setProperty(T target, String propertyName, Object value) {

        // value must not be null because its class drives the lookup; setPropertyIfNotNull is the
        // entry point that tolerates null.
        Method setter = findSetter(propertyName, value.getClass());
        if (setter == null) {

            final Class<?> clazz = value.getClass();
            Class<?> newClazz = null;
            // Needed because int.class.isAssignableFrom(Integer.class) is false: an Integer value
            // misses a setFoo(int) on the first lookup, is retried with Integer.TYPE, and invoke
            // then unboxes it.
            if (clazz == Integer.class) {
                newClazz = Integer.TYPE;
            } else if (clazz == Integer.TYPE) {
                newClazz = Integer.class;
            } else if (clazz == Long.class) {
                newClazz = Long.TYPE;
            } else if (clazz == Long.TYPE) {
                newClazz = Long.class;
            } else if (clazz == Boolean.class) {
                newClazz = Boolean.TYPE;
            } else if (clazz == Boolean.TYPE) {
                newClazz = Boolean.class;
            } else if (clazz == Double.class) {
                newClazz = Double.TYPE;
            } else if (clazz == Double.TYPE) {
                newClazz = Double.class;
            } else if (clazz == Float.class) {
                newClazz = Float.TYPE;
            } else if (clazz == Float.TYPE) {
                newClazz = Float.class;
            }

            if (newClazz != null) {
                setter = findSetter(propertyName, newClazz);

            }
        }

        if (setter != null) {
            try {
                setter.invoke(target, value);
            } catch (final Exception e) {
                // invocation failures are ignored
            }
        }
    }

    public final void setPropertyIfNotNull(T instance, final String propertyName, final Object value) {
        if (value == null) {
            return;
        }
        setProperty(instance, propertyName, value);
    }
}
