package com.ixlenex.versioning;

import java.util.Hashtable;

/**
 * A simple factory to be used to create one factory per version.
 * The ObjectFactory must be bound to the current thread via {@link #updateFactory} in order for dynamic object
 * creation to succeed. This object is stored as a thread local.
 */
public class ObjectFactory {

    /**
     * Each thread sees only the factory it bound. Threads that never called updateFactory get null
     * here.
     */
    private static ThreadLocal<ObjectFactory> locals = new ThreadLocal<>();

    // A factory for creating appropriate classes for parent classes
    private Hashtable<Class<? extends Object>, Class<? extends Object>> factory = new Hashtable<Class<? extends Object>, Class<? extends Object>>();


    /**
     * Create an instance of an object using the class mappings for this version. There must be an entry already for
     * this mapping, otherwise the error is printed and null is returned. <br/><br/>
     * Example of setup (version 2):
     * <pre>
     * {@code
     * getFactory().updateMapping(Dispatcher.class, Dispatcher2.class);
     * }
     * </pre>
     * @param base  The base class to map
     * @return      The appropriate implementation instance for the specified version
     */
    @SuppressWarnings ("unchecked")
    public static <T> T createInstance(Class<T> base) {
        try {
            // The class needs an accessible no-arg constructor. With no bound factory or no
            // mapping, an exception is printed and null returned.
            return base.cast(locals.get().factory.get(base).newInstance());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Add an implementation class mapping to the current version
     * @param base      Base class to map
     * @param fac       Implementation class to instantiate in place of the base class
     */
    public void updateMapping(Class<? extends Object> base, Class<? extends Object> fac) {
        // Hashtable rejects null keys and values, so a null base or fac throws here. A repeated
        // base replaces the earlier mapping.
        factory.put(base, fac);
    }

    /**
     * Simple method to bind an object factory to the current thread.
     *
     * @param obj   ObjectFactory for a given version
     */
    public static void updateFactory(ObjectFactory obj) {
        locals.set(obj);
    }

    /**
     * Clear the factory. This is needed to avoid potential leaks of an ObjectFactory
     */
    public static void clearFactory() {
        // Pooled threads are reused. Without removal, a later task on the same thread would still
        // see this version's mappings.
        locals.remove();
    }

    /**
     * Return the type that needs to be instantiated for the given version
     * @param base          Base class to utilize for version
     * @return              Class that should be utilized in place of the base class
     */
    public static Class<? extends Object> getClassMapping(Class<? extends Object> base) {
        try {
            // An unmapped base returns null without printing. Only an unbound thread reaches the
            // catch.
            return locals.get().factory.get(base);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Use the class mapping to create an Enum object. It is required that the creating classes
     * handle this by overriding
     * @param base      The base class to map
     * @param initParam Object required to initialize the object
     * @param <T>       EnumCreator interface class
     * @param <A>       Type of generic parameter needed for initialization
     * @return          Enum object created based on version, or null if no implementation could be obtained
     */
    @SuppressWarnings ("unchecked")
    public static <T extends EnumCreator<T,A>, A> T createEnum(Class<T> base, A initParam) {

        try {

            // A null parameter returns null before any mapping is looked up.
            if (initParam == null) {
                return null;
            }

            Class<T> instanceClass = (Class<T>)getClassMapping(base);
            // This relies on updateEnumMapping storing only enum classes. A non-enum mapping gives
            // null here, and the catch returns null.
            T[] constants = instanceClass.getEnumConstants();

            // An enum with no constants has no instance to call createEnum on, so it yields null.
            if (constants.length > 0) {
                return constants[0].createEnum(initParam);
            }

            return null;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Map an Enum's create method to handle the class mapping. This will allow the factory to choose the proper
     * new Enum class for a version.
     *
     * @param base          The base Class that implements the EnumCreator interface
     * @param fac           The implementation version creating class that overrides the createEnum method
     * @param <T>           EnumCreator interface class
     * @param <A>           Type of generic parameter needed for initialization
     * @throws IllegalArgumentException If the implementation class is not an Enum
     * @throws Exception     If an error occurs creating the mapping
     */
    public <T, A> void updateEnumMapping(Class<? extends EnumCreator<T, A>> base, Class<? extends T> fac) throws
            IllegalArgumentException, Exception {
        String msg = null;
        try {
            // Only enums are accepted, because createEnum later reads the mapped class's
            // constants.
            if (fac.isEnum()) {
                factory.put(base, fac);
            } else {
                msg = String.format("%s is not an Enum", fac.getName());
                throw new IllegalArgumentException(msg);
            }

        } catch (Exception e) {
            throw e;
        }
    }

}
