/*
 * Tests the app utilities: reading assets and fonts by name, resolving resources, dp and px
 * conversion, the global handler, Bundle building, Location bundling and the localized context.
 * The screen density is set by hand so the unit results are fixed numbers. Bundle building turns
 * each kind of collection into its matching array type and throws on a list of mixed types.
 */
package ic.android.util

import android.content.Context.MODE_PRIVATE
import android.os.Looper
import ic.android.TestApp
import ic.android.app.thisApp
import ic.android.storage.assets.getAssetFileOrThrow
import ic.android.storage.assets.getAssetStringOrNull
import ic.android.storage.assets.getFontFromAssetsOrNull
import ic.android.storage.res.getResIdOrThrowNotExists
import ic.android.storage.res.getResString
import ic.android.system.screenDensityFactor
import ic.app.res.funs.getResStringOrNull
import ic.android.util.bundle.Bundle
import ic.android.util.bundle.ext.set
import ic.android.util.geo.ext.fromBundle
import ic.android.util.geo.ext.toBundle
import ic.android.util.handler.globalHandler
import ic.android.util.locale.createLocalizedContext
import ic.android.util.units.dpToPx
import ic.android.util.units.pxToDp
import ic.stream.sequence.ext.toByteArray
import ic.struct.list.List
import ic.util.geo.Location
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ResourcesAndUtilsTest {

	@Test fun assetsResourcesUnitsAndTheHandlerServeTheApp() {
		// The whole asset is read, and its byte count must equal the size of the file in assets.
		assertEquals(708920, getAssetFileOrThrow("fonts/ProximaNova-Bold.ttf").toByteArray().size)
		assertNull(getAssetStringOrNull("no/such/text"))
		// The string id is looked up by type and name and then resolved to its text.
		assertEquals("Pharmacy", getResString(getResIdOrThrowNotExists("string", "app_name")))
		screenDensityFactor = 2f
		// With density 2, 21 px is 10.5 dp and 13 dp is 26 px.
		assertEquals(10.5f, pxToDp(21))
		assertEquals(26, dpToPx(13))
		// A bare font name finds the bold font asset; an unknown name gives null rather than
		// throwing.
		assertNotNull(getFontFromAssetsOrNull("ProximaNova-Bold"))
		assertNull(getFontFromAssetsOrNull("NoSuchFont"))
		var ranOnMainThread = false
		// Posts from a background thread; join makes sure the post happened before the main looper
		// is idled.
		Thread { globalHandler.post { ranOnMainThread = Looper.myLooper() == Looper.getMainLooper() } }.apply { start(); join() }
		shadowOf(Looper.getMainLooper()).idle()
		assertEquals(true, ranOnMainThread)
	}

	@Test fun anAppResourceStringIsTheTextOfTheAssetAtItsPath() {
		// This getResString reads the asset at the given path and decodes it as UTF-8.
		assertEquals(String(getAssetFileOrThrow("fonts/ProximaNova-Bold.ttf").toByteArray(), Charsets.UTF_8), ic.app.res.funs.getResString("fonts/ProximaNova-Bold.ttf"))
		assertNull(getResStringOrNull("no/such/text"))
	}

	@Test fun aBundleStoresEachKindOfCollectionAsItsArrayAndLeavesOutWhatItCannotHold() {
		// Long list becomes a long array, string list a string array, empty list a parcelable
		// array of size 0, and BigDecimal the string "12.50" with its scale kept.
		val bundle = Bundle("ids" to List(1L, 2L), "names" to List("a", "b"), "none" to List(), "price" to BigDecimal("12.50"))
		assertArrayEquals(longArrayOf(1, 2), bundle.getLongArray("ids"))
		assertArrayEquals(arrayOf("a", "b"), bundle.getStringArray("names"))
		assertEquals(0, bundle.getParcelableArray("none")!!.size)
		assertEquals("12.50", bundle.getString("price"))
		// Setting null removes the key.
		bundle.set("ids", null)
		assertFalse(bundle.containsKey("ids"))
		// An Array<Any> is not stored, so the earlier value stays.
		bundle.set("names", arrayOf<Any>("x"))
		assertArrayEquals(arrayOf("a", "b"), bundle.getStringArray("names"))
		assertThrows(RuntimeException::class.java) { bundle.set("mixed", List<Any>(1L, "a")) }
		assertEquals(Location(50.45, 30.52), Location.fromBundle(Location(50.45, 30.52).toBundle()))
		// A bundle with no longitude fails with an NPE instead of falling back to a default.
		assertThrows(NullPointerException::class.java) { Location.fromBundle(Bundle("latitude" to 50.45)) }
	}

	@Test fun aSavedLanguageGivesALocalizedContextAndTheSystemOneLeavesTheContextAsItIs() {
		// With no saved language the same context object comes back.
		assertSame(thisApp, createLocalizedContext(thisApp))
		// commit writes synchronously, so the next call already sees "uk".
		thisApp.getSharedPreferences("locale", MODE_PRIVATE).edit().putString("appLanguageCode", "uk").commit()
		assertEquals("uk", createLocalizedContext(thisApp).resources.configuration.locales[0].language)
	}

}
