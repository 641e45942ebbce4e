/*
 * Stores typed values in Prefs under a name and reads them back through a new Prefs of the same
 * name. It also checks that Prefs and the Android pref functions share the same SharedPreferences
 * file, and that unsupported types are refused.
 */
package ic.storage.prefs

import android.app.Application
import ic.android.app.thisAppOrNull
import ic.android.storage.prefs.getPrefInt64Or
import ic.android.storage.prefs.getPrefJsonObjectOrNull
import ic.android.storage.prefs.setPrefInt64
import ic.base.throwables.NotSupportedException
import ic.storage.prefs.ext.getBoolean
import ic.storage.prefs.ext.getJsonObjectOrNull
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsInt32
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrefsTest {

	@Before fun setApp() { thisAppOrNull = RuntimeEnvironment.getApplication() }

	@Test fun valuesAreReadBackByTypeFromANewPrefsOfTheSameName() {
		Prefs("user").apply {
			set("name", "Ann")
			set("isMember", true)
			set("visits", 3)
			set("points", 4_000_000_000L)
			set("rating", 4.5)
		}
		val prefs = Prefs("user")
		assertEquals("Ann", prefs.getStringOrNull("name"))
		assertEquals(true, prefs.getBooleanOrNull("isMember"))
		assertEquals(3, prefs.getInt32OrNull("visits"))
		assertEquals(4_000_000_000L, prefs.getInt64OrNull("points"))
		assertEquals(4.5, prefs.getFloat64OrNull("rating")!!, 0.0)
		// Setting null removes the value, so the getter gives null again.
		prefs.set("name", null)
		assertNull(prefs.getStringOrNull("name"))
		// A missing key gives the or value.
		assertEquals(false, prefs.getBoolean("missing", or = false))
	}

	@Test fun aDoubleIsKeptAsTheBitsOfALongAndUnsupportedValuesAreRefused() {
		val prefs = Prefs("raw")
		prefs.set("one", 1.0)
		// Reading the same file directly through SharedPreferences.getLong shows that the double
		// was stored as a Long holding its bits.
		assertEquals(4607182418800017408L, RuntimeEnvironment.getApplication().getSharedPreferences("raw", 0).getLong("one", 0L))
		// Float is not a supported type and is refused with NotSupportedException.Runtime.
		try { prefs.set("float", 1f); throw AssertionError() } catch (_: NotSupportedException.Runtime) {}
	}

	@Test fun jsonIsKeptAsTextThatTheAndroidPrefsFunctionsReadFromTheSameFile() {
		Prefs("shared").set("card", JsonObject("id" to 7))
		assertEquals(7, Prefs("shared").getJsonObjectOrNull("card")!!.getAsInt32("id"))
		// The JSON object is stored as text that the Android functions read from the same "shared"
		// file, and a Long they write is read back by Prefs.
		assertEquals(7, getPrefJsonObjectOrNull("shared", "card")!!.getAsInt32("id"))
		setPrefInt64("shared", "count", 5L)
		assertEquals(5L, Prefs("shared").getInt64OrNull("count"))
		// A missing key gives the default, 9.
		assertEquals(9L, getPrefInt64Or("shared", "missing", 9L))
	}

}
