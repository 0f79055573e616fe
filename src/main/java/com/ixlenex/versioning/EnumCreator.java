package com.ixlenex.versioning;

/**
 * Mapping interface to allow versions to define different creation methods of Enum objects
 */
public interface EnumCreator<T,A> {

    /**
     * Called on an enum constant; ObjectFactory.createEnum uses the mapped enum's first constant.
     */
    public T createEnum(A initParam) throws IllegalArgumentException;
}
