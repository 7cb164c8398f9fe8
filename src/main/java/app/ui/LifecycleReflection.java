/*
 * Classifies an observer class as served either by generated adapters or by reflective callbacks,
 * and memoizes the answer. getObserverKind consults kindCache and otherwise calls
 * observerClassKind0, which tests, in order, for an anonymous class, an adapter class named after
 * the observer, annotated methods, and then the superclass and interfaces, recursing through
 * getObserverKind. Before answering GENERATED_CALLBACK it stores the adapter constructors in
 * adapterCache, so callers can build adapters with newAdapter.
 */
package app.ui;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Decides per observer class whether generated adapters or reflective callbacks serve it.
 */
public abstract class LifecycleReflection {

    /**
     * The two answers getObserverKind can give; observerClassKind0 returns nothing else, so only
     * these reach kindCache.
     */
    private static final int REFLECTIVE_CALLBACK = 1;
    private static final int GENERATED_CALLBACK = 2;

    public static final HashMap<Class<?>, Integer> kindCache = new HashMap<>();
    /**
     * Each GENERATED_CALLBACK answer is preceded by a put here, which is why the lookups for
     * observer parents in observerClassKind0 find a list.
     */
    public static final HashMap<Class<?>, List<Constructor<?>>> adapterCache = new HashMap<>();
	
    /**
     * The generated adapter built for object. Checked reflection failures from the constructor are
     * wrapped in RuntimeException.
     */
    public static Object newAdapter(Constructor<?> constructor, LifecycleWatcher object) {
        try {
            return constructor.newInstance(object);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getObserverKind(Class<?> klass) {
        // A cached Integer short-circuits classification, including the recursive lookups made for
        // superclasses and interfaces.
        Integer cachedResult = kindCache.get(klass);
        if (cachedResult != null) {
            return cachedResult;
        }
        int type = observerClassKind0(klass);
        kindCache.put(klass, type);
        return type;
    }

    /**
     * The first check that matches decides the answer, so their order matters.
     */
    static private int observerClassKind0(Class<?> klass) {
        // anonymous classes have no canonical name
        if (klass.getCanonicalName() == null) {
            return REFLECTIVE_CALLBACK;
        }
        Constructor<?> constructor = generatedConstructor(klass);
        if (constructor != null) {
            // A found adapter is the only constructor recorded for this class, even when parents
            // have adapters too.
            adapterCache.put(klass, Collections.singletonList(constructor));
            return GENERATED_CALLBACK;
        }

        // annotated callback methods force the reflective path
        ClassesInfo classesInfo = ClassesInfo.sInstance;
        // A FALSE entry in this shared per-class Boolean map skips rescanning the declared
        // methods.
        HashMap lifecycleMethodCache = classesInfo.lifecycleMethodCache;
        Boolean cached = (Boolean) lifecycleMethodCache.get(klass);
        boolean hasLifecycleMethods;
        if (cached == null) {
            Method[] declaredMethods;
            try {
                // A method signature that names a class absent at runtime makes this throw
                // NoClassDefFoundError, which is rethrown as IllegalArgumentException with the
                // cause attached.
                declaredMethods = klass.getDeclaredMethods();
            } catch (NoClassDefFoundError e) {
                throw new IllegalArgumentException("The observer class has some methods that use newer APIs which are not available in the current OS version. Lifecycles cannot access even other methods so you should make sure that your observer classes only access framework classes that are available in your min API level OR use lifecycle:compiler annotation processor.", e);
            }
            hasLifecycleMethods = false;
            for (Method method : declaredMethods) {
                if (method.getAnnotation(LifecycleCallback.class) != null) {
                    // registerInfo gets every declared method, not just the annotated one, and the
                    // scan stops at the first annotated method.
                    classesInfo.registerInfo(klass, declaredMethods);
                    hasLifecycleMethods = true;
                    break;
                }
            }
            if (!hasLifecycleMethods) {
                // Only the negative result is stored by this method.
                lifecycleMethodCache.put(klass, Boolean.FALSE);
            }
        } else {
            hasLifecycleMethods = cached;
        }
        if (hasLifecycleMethods) {
            return REFLECTIVE_CALLBACK;
        }

        Class<?> superclass = klass.getSuperclass();
        List<Constructor<?>> adapterConstructors = null;
        // A reflective observer parent makes the child reflective; otherwise the parent's list is
        // copied so later additions leave the parent's cached list unchanged.
        if (isLifecycleParent(superclass)) {
            if (getObserverKind(superclass) == REFLECTIVE_CALLBACK) {
                return REFLECTIVE_CALLBACK;
            }
            adapterConstructors = new ArrayList<>(adapterCache.get(superclass));
        }

        // Interface adapters are appended after the superclass's; a single reflective interface
        // makes the whole class reflective.
        for (Class<?> intrface : klass.getInterfaces()) {
            if (!isLifecycleParent(intrface)) {
                continue;
            }
            if (getObserverKind(intrface) == REFLECTIVE_CALLBACK) {
                return REFLECTIVE_CALLBACK;
            }
            if (adapterConstructors == null) {
                adapterConstructors = new ArrayList<>();
            }
            adapterConstructors.addAll(adapterCache.get(intrface));
        }
        if (adapterConstructors != null) {
            adapterCache.put(klass, adapterConstructors);
            return GENERATED_CALLBACK;
        }

        // No adapter of its own and no observer parents: reflective by default.
        return REFLECTIVE_CALLBACK;
    }

    private static Constructor<?> generatedConstructor(Class<?> klass) {
        try {
            Package aPackage = klass.getPackage();
            String name = klass.getCanonicalName();
            final String fullPackage = aPackage != null ? aPackage.getName() : "";
            // Example: canonical a.b.Outer.Inner in package a.b gives relativeName Outer.Inner,
            // and the adapter is loaded as a.b plus the replaced name with _LifecycleAdapter
            // appended; in the default package the whole canonical name is used.
            String relativeName = fullPackage.isEmpty() ? name : name.substring(fullPackage.length() + 1);
            String adapterName = StringOps.replace(relativeName, ".", "_", false).concat("_LifecycleAdapter");

            Class<?> aClass;
            if (!fullPackage.isEmpty()) {
                aClass = Class.forName(fullPackage + "." + adapterName);
            } else {
                aClass = Class.forName(adapterName);
            }
            // A missing adapter class returns null, but an adapter lacking a constructor that
            // takes exactly this class throws.
            Constructor<?> constructor = aClass.getDeclaredConstructor(klass);
            if (!constructor.isAccessible()) {
                constructor.setAccessible(true);
            }
            return constructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    private static boolean isLifecycleParent(Class<?> klass) {
        // Null is allowed because getSuperclass returns null for Object, interfaces and
        // primitives.
        return klass != null && LifecycleWatcher.class.isAssignableFrom(klass);
    }

}
