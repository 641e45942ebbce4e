/*
 * Supplies the Android file locations, resources, default tier and preferences for the app layer.
 * Folders live under the app's private files directory and its external files directory. The
 * common data and public folders are looked up by name and created when absent, so later calls
 * reuse what earlier runs made. The default tier follows the debug flag.
 */
package ic.base.platform

import ic.android.app.isDebug
import ic.android.app.thisApp
import ic.app.impl.AppEngine
import ic.app.res.impl.AndroidResources
import ic.app.res.impl.Resources
import ic.app.tier.Tier
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry
import ic.storage.fs.local.impl.JvmDirectory
import ic.storage.prefs.AndroidPrefs
import ic.struct.value.Val
import ic.struct.value.cached.Cached

object AndroidAppEngine : AppEngine() {

	override val resources: Resources get() = AndroidResources

	override val defaultTier get() = if (isDebug) Tier.Debug else Tier.Production

	override fun initPrivateFolder() = JvmDirectory(thisApp.filesDir)

	/**
	 * The !! throws NullPointerException when getExternalFilesDir(null) returns null, which
	 * Android does when shared storage is unavailable.
	 */
	private val externalFilesFolderVal: Val<JvmDirectory> = Cached {
		JvmDirectory(thisApp.getExternalFilesDir(null)!!)
	}

	private val externalFilesFolder: JvmDirectory get() = externalFilesFolderVal.value

	/**
	 * Returns external/common, creating it when missing; an existing entry that is not a Directory
	 * fails the cast with ClassCastException.
	 */
	override fun initCommonDataDirectory(): Directory {
		val entry: FsEntry? = try {
			externalFilesFolder.getItemOrThrowNotExists("common")
		} catch (notExists: NotExistsException) { null }
		return if (entry == null) {
			try {
				externalFilesFolder.createFolderOrThrowAlreadyExists("common")
			} catch (exists: AlreadyExistsException) { throw RuntimeException("name: common") }
		} else {
			entry as Directory
		}
	}

	/**
	 * Walks two levels, external/public then public/common, creating each missing folder in that
	 * order so the parent exists first.
	 */
	override fun initCommonPublicFolder(): Directory {
		val publicEntry: FsEntry? = try {
			externalFilesFolder.getItemOrThrowNotExists("public")
		} catch (notExists: NotExistsException) { null }
		val publicFolder: Directory = if (publicEntry == null) {
			try {
				externalFilesFolder.createFolderOrThrowAlreadyExists("public")
			} catch (exists: AlreadyExistsException) { throw RuntimeException("name: public") }
		} else {
			publicEntry as Directory
		}
		val commonEntry: FsEntry? = try {
			publicFolder.getItemOrThrowNotExists("common")
		} catch (notExists: NotExistsException) { null }
		return if (commonEntry == null) {
			try {
				publicFolder.createFolderOrThrowAlreadyExists("common")
			} catch (exists: AlreadyExistsException) { throw RuntimeException("name: common") }
		} else {
			commonEntry as Directory
		}
	}

	override fun createPrefs(prefsName: String) = AndroidPrefs(prefsName)

	/**
	 * No tier string is supplied, so callers get null here.
	 */
	override val tierString: String? get() = null

}
