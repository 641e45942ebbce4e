/*
 * Checks that the Android platform supplies the time, charset, locale and local-file engines, and
 * that the tier follows a BuildConfig class. DebugBuildConfig exposes DEBUG as a static field
 * through @JvmField. The @After hook clears the config so no test carries its tier into another.
 */
package ic.base.platform

import ic.android.app.setAndroidBuildConfigClass
import ic.app.tier.Tier
import ic.app.tier.tier
import ic.storage.fs.local.impl.JvmLocalFsEngine
import ic.system.funs.currentEpochTimeMs
import ic.system.ostype.OsType
import ic.system.ostype.osType
import ic.util.locale.Locale
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString
import ic.util.text.charset.ext.stringToByteArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

class PlatformTest {

	object DebugBuildConfig { @JvmField val DEBUG = true }

	@After fun forgetTheBuildConfig() = setAndroidBuildConfigClass(null)

	@Test fun theAndroidPlatformSuppliesEveryEngine() {
		assertEquals(PlatformType.Jvm.Android, platformType)
		assertEquals(OsType.Android, osType)
		// The two clocks are read one after the other, so a margin of one second is allowed.
		assertTrue(abs(currentEpochTimeMs - System.currentTimeMillis()) < 1000)
		// The Cyrillic text comes back unchanged only if windows-1251 maps it both to bytes and
		// back.
		assertEquals("день", Charset.windows1251.bytesToString(Charset.windows1251.stringToByteArray("день")))
		assertEquals("en", Locale("en", "GB").languageCode)
		assertSame(JvmLocalFsEngine, AndroidBasePlatform.getStorageEngine().localFsEngine)
	}

	@Test fun theTierFollowsTheBuildConfigUntilItIsSetAndAgainOnceTheConfigChanges() {
		setAndroidBuildConfigClass(null)
		// The order matters here. No config gives Production and a DEBUG config gives Debug. An
		// explicit assignment wins, and a later config call sets the tier back to what the config
		// says.
		assertEquals(Tier.Production, tier)
		setAndroidBuildConfigClass(DebugBuildConfig::class)
		assertEquals(Tier.Debug, tier)
		tier = Tier.Stage
		assertEquals(Tier.Stage, tier)
		setAndroidBuildConfigClass(null)
		assertEquals(Tier.Production, tier)
	}

}
