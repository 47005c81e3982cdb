/*
 * Invokes methods by name through reflection, either on a class named by a string or on an
 * object's own class. In both cases find() takes the first declared method with that name and
 * argument count, searching up the class chain.
 */
package com.norlanex.mdt.sdk.util;

import java.lang.reflect.Method;

/**
 * Calls methods that the public API hides, by name.
 */
public class ReflectionUtil {

    /**
     * @param args the arguments, null for none; the method is the one of that name taking as many
     */
    public static Object invokeStaticMethodFromLocal(String className, String methodName, Object[] args) throws Exception {
        return find(Class.forName(className), methodName, args).invoke(null, args);
    }

    public static Object invokeInstanceMethod(Object target, String methodName, Object[] args) throws Exception {
        return find(target.getClass(), methodName, args).invoke(target, args);
    }

    private static Method find(Class<?> cls, String name, Object[] args) throws NoSuchMethodException {
        // Null args counts as zero arguments, and Method.invoke also accepts null for a call with
        // no arguments.
        int count = args == null ? 0 : args.length;
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            // Overloads with the same argument count are not told apart: the first one
            // getDeclaredMethods returns is used, and that order is not fixed.
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == count) {
                    // This lets private methods be called, and methods declared in superclasses
                    // count as well.
                    method.setAccessible(true);
                    return method;
                }
            }
        }
        throw new NoSuchMethodException(cls.getName() + "." + name);
    }
}
