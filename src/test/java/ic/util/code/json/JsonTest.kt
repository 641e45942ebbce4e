/*
 * Covers the JSON layer: parsing and building JsonObject and JsonArray, typed getters with their
 * conversion and fallback rules, parse variants that throw, return null or accept blank text, and
 * JsonSerializable rebuilding an object from the class its className field names. Pill, Box and
 * OldPill are fixtures for that last part: Pill is made through its constructor with an extra
 * argument, Box through a static parseFromJsonObject, and OldPill only names another class to
 * instantiate.
 */
package ic.util.code.json

import ic.base.escape.skip.Skip
import ic.base.throwables.UnableToParseException
import ic.serial.json.JsonSerializable
import ic.serial.json.ext.parseFromJsonObject
import ic.struct.list.List
import ic.util.code.json.ext.getAsBigDecimal
import ic.util.code.json.ext.getAsBooleanOrNull
import ic.util.code.json.ext.getAsFloat32OrNull
import ic.util.code.json.ext.getAsFloat64
import ic.util.code.json.ext.getAsInt32
import ic.util.code.json.ext.getAsInt32OrNull
import ic.util.code.json.ext.getAsInt64
import ic.util.code.json.ext.getAsInt64OrNull
import ic.util.code.json.ext.getAsJsonArray
import ic.util.code.json.ext.getAsJsonArrayOrNull
import ic.util.code.json.ext.getAsJsonObjectOrNull
import ic.util.code.json.ext.getAsStringOrNull
import ic.util.code.json.ext.parse
import ic.util.code.json.ext.parseNullable
import ic.util.code.json.ext.parseOrNull
import ic.util.code.json.ext.parseOrThrow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import java.math.BigDecimal

/**
 * The constructor takes the JsonObject first and then count, which matches the extra parameter
 * types and values passed when parsing.
 */
class Pill(json: JsonObject, val count: Int) : JsonSerializable {
	val name = json.getAsStringOrNull("name")
}

class Box private constructor(val size: Long) : JsonSerializable {
	companion object {
		/**
		 * Doubles the stored size, so a size of 4 parses to 8; this shows the static factory was
		 * used, since the constructor is private.
		 */
		@JvmStatic fun parseFromJsonObject(json: JsonObject) = Box(json.getAsInt64("size") * 2)
	}
}

class OldPill {
	companion object {
		/**
		 * Parsing with OldPill's name as className builds a Pill, because this field names the
		 * class to instantiate in its place.
		 */
		@JvmField val SERIALIZABLE_CLASS_TO_INSTANTIATE = Pill::class.java.name
	}
}

class JsonTest {

	@Test fun jsonParsesBuildsAndReadsTypedValues() {
		val json = JsonObject.parseOrThrow(
			"""{"id":"42","price":1.5,"open":"Y","none":null,"list":[{"x":7}],"obj":{"s":"t"}}"""
		)
		// The string "42" is read as a number by the integer getters.
		assertEquals(42L, json.getAsInt64OrNull("id"))
		assertEquals(42, json.getAsInt32("id"))
		assertEquals(1.5, json.getAsFloat64("price"), 0.0)
		assertEquals(1.5f, json.getAsFloat32OrNull("price"))
		assertEquals(BigDecimal("1.5"), json.getAsBigDecimal("price"))
		// The string "Y" reads as true.
		assertEquals(true, json.getAsBooleanOrNull("open"))
		// A JSON null gives null from the OrNull getter.
		assertNull(json.getAsInt64OrNull("none"))
		assertEquals("t", json.getAsJsonObjectOrNull("obj")!!["s"])
		// An array value gives its first object.
		assertEquals(7L, json.getAsJsonObjectOrNull("list")!!.getAsInt64OrNull("x"))
		val built = JsonObject(
			"goods" to JsonArray(listOf(1L, 2L)),
			"request" to JsonObject("name" to "a\"b", "skipped" to null),
			"mixed" to JsonArray(3, "three", JsonArray())
		)
		val reparsed = JsonObject.parseOrThrow(built.toString())
		assertEquals("[1,2]", reparsed.getAsJsonArray("goods").toString())
		assertEquals("""{"name":"a\"b"}""", reparsed.getAsJsonObjectOrNull("request").toString())
		val mixed = reparsed.getAsJsonArray("mixed")
		// length is a Long, so the expected count is 3L.
		assertEquals(3L, mixed.length)
		assertEquals("three", mixed[1])
		assertEquals(0L, (mixed[2] as JsonArray).length)
	}

	@Test fun serializableObjectsAreRebuiltFromTheClassTheyName() {
		// The two lists give Pill's extra constructor parameter type and value: Int and 3.
		val pill = JsonSerializable.parseFromJsonObject<Pill>(
			JsonObject("className" to OldPill::class.java.name, "name" to "aspirin"),
			List(Int::class.java), List(3)
		)
		assertEquals("aspirin" to 3, pill.name to pill.count)
		val box = JsonSerializable.parseFromJsonObject<Box>(JsonObject("className" to Box::class.java.name, "size" to 4))
		assertEquals(8L, box.size)
		// Without a className field, parsing throws.
		try { JsonSerializable.parseFromJsonObject<Any>(JsonObject("size" to 4)); fail() } catch (e: RuntimeException) {}
	}

	@Test fun badTextFailsInTheFormEachParseNames() {
		try { JsonObject.parseOrThrow("{oops"); fail() } catch (e: UnableToParseException) {}
		// parseOrThrow throws UnableToParseException for malformed and for null text;
		// JsonArray.parse throws the Runtime variant instead.
		try { JsonObject.parseOrThrow(null); fail() } catch (e: UnableToParseException) {}
		try { JsonArray.parse("[1"); fail() } catch (e: UnableToParseException.Runtime) {}
		assertNull(JsonObject.parseOrNull("nope"))
		// parseNullable gives null for blank text but throws for text that is not blank and is not
		// JSON.
		assertNull(JsonObject.parseNullable("  "))
		try { JsonObject.parseNullable("x"); fail() } catch (e: RuntimeException) {}
	}

	@Test fun typedGettersFollowTheirConversionRules() {
		val json = JsonObject(
			"zero" to "0", "upper" to "TRUE", "blank" to " ", "two" to 2,
			"word" to "x", "big" to 4294967297L, "single" to "alone"
		)
		// "0" is false, upper case "TRUE" is not recognised, blank text counts as false and the
		// number 2 is true.
		assertEquals(false, json.getAsBooleanOrNull("zero"))
		assertNull(json.getAsBooleanOrNull("upper"))
		assertEquals(false, json.getAsBooleanOrNull("blank"))
		assertEquals(true, json.getAsBooleanOrNull("two"))
		assertNull(json.getAsInt32OrNull("word"))
		// The or argument is returned when the value cannot be read as a number.
		assertEquals(5L, json.getAsInt64("word", or = 5L))
		// 4294967297 is 2^32 + 1, and the Int32 getter gives 1, its low 32 bits.
		assertEquals(1, json.getAsInt32OrNull("big"))
		// Further keys are tried when the first is missing: "missing" is absent, so "two" gives 2.
		assertEquals(2, json.getAsInt32OrNull("missing", "two"))
		// A value that is no array is wrapped, unless told not to be.
		assertEquals("""["alone"]""", json.getAsJsonArrayOrNull("single").toString())
		assertNull(json.getAsJsonArrayOrNull("single", toWrapIfWrongType = false))
		// A missing key gives an empty array from the non-null getter.
		assertEquals(0L, json.getAsJsonArray("missing").length)
	}

	@Test fun arraysSkipWhatTheConverterSkipsAndReadOutOfRangeAsNull() {
		// Elements for which the converter throws Skip are left out; the rest are mapped, 1 and 3
		// to 10 and 30.
		val array = JsonArray(listOf(1, 2, 3)) { if (it == 2) throw Skip else it * 10 }
		assertEquals("[10,30]", array.toString())
		// Index 1 in a one-element array reads as null rather than throwing.
		assertNull(JsonArray.parseOrThrow("[{}]").getAsJsonObjectOrNull(1L))
	}

}
