/*
 * Deserializes one object from a byte array with Java serialization, closing the stream afterward.
 */
package ic.base.jserializable

import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.io.Serializable

fun <Value : Serializable> parseJavaSerializable(byteArray: ByteArray) : Value {
	val byteInputStream = ByteArrayInputStream(byteArray)
	val objectInputStream = ObjectInputStream(byteInputStream)
	try {
		// The cast is erased, so a wrong Value type fails later at the caller.
		@Suppress("unchecked_cast")
		return objectInputStream.readObject() as Value
	}
	finally {
		objectInputStream.close()
	}
}
