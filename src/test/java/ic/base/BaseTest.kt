/*
 * Unit tests for the base helpers. They cover big-endian conversion between longs and bytes,
 * splitting strings, list bridges, and parsing numbers and hex with their failure cases. They also
 * cover finding Kotlin objects, creating classes and looking up methods by reflection.
 */
package ic.base

import ic.base.arrays.bytes.funs.parseByteArrayFromHexStringOrThrow
import ic.base.arrays.ext.asList
import ic.base.kcollections.ext.copy.copyToList
import ic.base.primitives.int32.Int32
import ic.base.primitives.int64.ext.toByteArray
import ic.base.reflect.MethodsOfObject
import ic.base.reflect.getObjectByName
import ic.base.reflect.instantiate
import ic.base.strings.ext.parse.parseInt64OrNull
import ic.base.strings.ext.parseBigDecimal
import ic.base.strings.ext.split
import ic.base.throwables.UnableToParseException
import ic.struct.list.List
import ic.struct.map.finite.empty.EmptyFiniteMap
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import java.math.BigDecimal

class BaseTest {

	@Test fun primitivesStringsArraysAndBridges() {
		// 511 is 0x01FF, so its 8 big-endian bytes end in 1 and 0xFF, which is -1 as a signed
		// byte.
		assertArrayEquals(byteArrayOf(0, 0, 0, 0, 0, 0, 1, -1), 511L.toByteArray())
		// Four bytes read big-endian: 1 × 256 + 0xFF (255) = 511.
		assertEquals(511, Int32(0, 0, 1, -1))
		// The empty piece between two commas is kept.
		assertEquals(List("a", "", "b"), "a,,b".split(','))
		assertEquals(List(3, 4), arrayOf(3, 4).asList)
		assertEquals(List('x', 'y'), listOf('x', 'y').copyToList())
		assertEquals(BigDecimal("2.50"), "2.50".parseBigDecimal())
		// Hex parsing accepts either case: "0a" is 10 and "FF" is -1 as a signed byte.
		assertArrayEquals(byteArrayOf(10, -1), parseByteArrayFromHexStringOrThrow("0aFF"))
	}

	@Test fun numberParsingRejectsWhatIsNotANumber() {
		assertEquals(-42L, "-42".parseInt64OrNull())
		assertNull("4 2".parseInt64OrNull())
		// parseBigDecimal throws the unchecked Runtime variant, not the checked exception.
		try { "x".parseBigDecimal(); fail() } catch (runtime: UnableToParseException.Runtime) {}
		// An odd number of hex digits is rejected.
		try { parseByteArrayFromHexStringOrThrow("abc"); fail() } catch (odd: UnableToParseException) {}
		try { parseByteArrayFromHexStringOrThrow("zz"); fail() } catch (notHex: UnableToParseException) {}
	}

	@Test fun reflectionFindsObjectsConstructorsAndMethods() {
		// Looking up a Kotlin object by its class name returns the object's single instance.
		assertSame(EmptyFiniteMap, getObjectByName<Any>("ic.struct.map.finite.empty.EmptyFiniteMap"))
		assertEquals(StringBuilder::class.java, StringBuilder::class.java.instantiate().javaClass)
		val methods = MethodsOfObject("text")
		// Methods are found by name plus the list of argument types; an unknown name gives null.
		assertNotNull(methods.get("length", List()))
		assertNull(methods.get("noSuchMethod", List()))
	}

}
