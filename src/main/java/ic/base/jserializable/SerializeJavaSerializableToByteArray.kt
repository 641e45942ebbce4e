/*
 * Serializes one object to a byte array with Java serialization and returns the written bytes.
 */
package ic.base.jserializable

import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import java.io.Serializable

fun serializeJavaSerializableToByteArray(javaSerializable: Serializable): ByteArray {
	val byteArrayOutputStream = ByteArrayOutputStream()
	val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
	try {
		objectOutputStream.writeObject(javaSerializable)
		// ObjectOutputStream buffers, so without this flush toByteArray could miss trailing bytes.
		objectOutputStream.flush()
		return byteArrayOutputStream.toByteArray()
	}
	finally {
		byteArrayOutputStream.close()
	}
}
