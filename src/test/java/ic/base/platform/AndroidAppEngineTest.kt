/*
 * Checks where the local file system puts the app's folders on Android. The private folder is the
 * app's files directory, and the common data and public folders sit under the external files
 * directory.
 */
package ic.base.platform

import android.app.Application
import ic.android.app.thisAppOrNull
import ic.storage.fs.local.commonDataDirectory
import ic.storage.fs.local.commonPublicDirectory
import ic.storage.fs.local.privateFolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidAppEngineTest {

	@Test fun theAppsFoldersAreMadeUnderItsFilesDirectories() {
		val app = RuntimeEnvironment.getApplication()
		thisAppOrNull = app
		// getExternalFilesDir(null) returns null when shared storage is unavailable, so this test
		// needs the runner to provide it.
		val external = app.getExternalFilesDir(null)!!
		assertEquals(app.filesDir.absolutePath, privateFolder.absolutePath)
		assertEquals(File(external, "common").absolutePath, commonDataDirectory.absolutePath)
		assertEquals(File(external, "public/common").absolutePath, commonPublicDirectory.absolutePath)
	}

}
