/*
 * Converts an object to a byte array and back with Java's built-in object serialization, entirely
 * in memory. The object passed in must be serializable.
 */
package com.ixlenex.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Serializer {
	
	public static byte[] serializeObject(Object inputObject) throws IOException{
	    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
	    ObjectOutputStream objectOut = new ObjectOutputStream(byteOut);
	    objectOut.writeObject(inputObject);
	    // `close` flushes the stream's internal buffer. Without it, `toByteArray` could return
	    // incomplete data.
	    objectOut.close();
	 
	    return byteOut.toByteArray();
	}
	 
	public static Object deserializeObject(byte[] inputBytes) throws IOException, ClassNotFoundException{
	    ByteArrayInputStream byteIn = new ByteArrayInputStream(inputBytes);
	    // The constructor reads the serialization header at once, so bytes that do not start with
	    // one fail here with an `IOException`.
	    ObjectInputStream objectIn = new ObjectInputStream(byteIn);
	    Object returnObject = objectIn.readObject();
	    objectIn.close();
	 
	    return returnObject;
	}
}
