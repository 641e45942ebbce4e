/*
 * Presents a local directory as a Directory. Listing, lookup and creation use java.io.File, while
 * moving, copying, links and emptying run shell commands in the local bash session with
 * single-quoted paths. Caller names go through encodeFileName on the way to disk and through
 * decodeFileName on the way back, and found entries become JvmFile or JvmDirectory through
 * resolveJvmFsEntry.
 */
package ic.storage.fs.local.impl

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.annotations.Valid
import ic.base.escape.skip.Skip
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.cmd.bash.bashPureSingleQuote
import ic.storage.fs.Directory
import ic.storage.fs.FsEntry
import ic.storage.fs.local.impl.funs.decodeFileName
import ic.storage.fs.local.impl.funs.encodeFileName
import ic.storage.fs.local.impl.funs.resolveJvmFsEntry
import ic.storage.fs.local.impl.funs.setFilePermissions
import ic.struct.collection.Collection
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet
import ic.system.localcmd.localBashSession

import java.io.File
import java.nio.file.Paths

class JvmDirectory(

	@Valid
	javaFile: java.io.File

) : JvmFsEntry(javaFile), Directory {

	/**
	 * Outside Production the path must already exist and be a directory; in Production it is taken
	 * as given.
	 */
	init {
		if (tier != Tier.Production) {
			if (javaFile.exists().not()) throw AssertionError(javaFile.absolutePath + " not exists")
			if (javaFile.isDirectory.not()) throw AssertionError(null)
		}
	}

	/**
	 * Names that decodeFileName rejects with Skip are left out, and addIfNotExists keeps one copy
	 * when two disk names decode alike. list() returns null if the path cannot be read as a
	 * directory, which !! turns into an exception.
	 */
	override fun getItemsNames(): FiniteSet<String> {
		val itemsNames = DefaultEditableSet<String>()
		javaFile.list()!!.forEach { fileName ->
			try {
				itemsNames.addIfNotExists(decodeFileName(fileName))
			} catch (skip: Skip) {}
		}
		return itemsNames
	}

	override fun getItems(): Collection<JvmFsEntry> {
		val items = DefaultEditableList<JvmFsEntry>()
		javaFile.listFiles()!!.forEach { file ->
			try {
				items.add(resolveJvmFsEntry(file))
			} catch (skip: Skip) {}
		}
		return items
	}

	/**
	 * A missing entry throws NotExistsException rather than returning null.
	 */
	override fun getItemOrThrowNotExists(name: String): FsEntry {
		File(javaFile, encodeFileName(name)).also {
			if (it.exists().not()) throw NotExistsException
			return resolveJvmFsEntry(it)
		}
	}

	override fun createFileOrThrowAlreadyExists(name: String): ic.storage.fs.File {
		File(javaFile, encodeFileName(name)).also {
			if (it.exists()) throw AlreadyExistsException
			it.createNewFile()
			it.absolutePath.also { file -> setFilePermissions(file, isDirectory = false) }
			return JvmFile(it)
		}
	}

	override fun createFolderOrThrowAlreadyExists(name: String): Directory {
		File(javaFile, encodeFileName(name)).also {
			if (it.exists()) throw AlreadyExistsException
			it.mkdir()
			it.absolutePath.also { file -> setFilePermissions(file, isDirectory = true) }
			return JvmDirectory(it)
		}
	}

	override fun copyHereReplacing(name: String, item: FsEntry) {
		if (item !is JvmFsEntry) TODO()
		// The target is removed first because cp onto an existing directory would copy the item
		// inside it rather than replace it. cp -rf copies directories recursively. Its output is
		// not checked.
		localBashSession.executeScript(
			"rm -rf " + (javaFile.absolutePath + "/" + encodeFileName(name)).let(::bashPureSingleQuote) + ";" +
			"cp -rf " +
			item.absolutePath.let(::bashPureSingleQuote) + " " +
			(javaFile.absolutePath + "/" + encodeFileName(name)).let(::bashPureSingleQuote)
		)
	}

	override fun moveHereReplacing(name: String, item: FsEntry) {
		if (item !is JvmFsEntry) TODO()
		localBashSession.executeScript(
			"rm -rf " + (javaFile.absolutePath + "/" + encodeFileName(name)).let(::bashPureSingleQuote) + ";" +
			"mv -f " + item.absolutePath.let(::bashPureSingleQuote) + " " +
			(javaFile.absolutePath + "/" + encodeFileName(name)).let(::bashPureSingleQuote)
		).apply {
			// Outside Production any script output counts as failure, and the message repeats the
			// script followed by that output; in Production output is ignored.
			if (tier != Tier.Production) {
				if (this.isEmpty().not()) {
					throw AssertionError("rm -rf " +
						(javaFile.absolutePath + "/" + encodeFileName(name)).let(::bashPureSingleQuote) + ";" +
						"mv -f " + item.absolutePath.let(::bashPureSingleQuote) + " " +
						(javaFile.absolutePath + "/" + encodeFileName(name)).let(::bashPureSingleQuote) +
						"\n" + this
					)
				}
			}
		}
	}

	/**
	 * Paths starting with "/" or "~" come back unchanged; others are appended, e.g. "a/b" under
	 * /srv gives "/srv/a/b", without encodeFileName.
	 */
	override fun absolutizePath(relativePath: String): String {
		return when {
			relativePath.startsWith("/") -> relativePath
			relativePath.startsWith("~") -> relativePath
			else -> javaFile.absolutePath + "/" + relativePath
		}
	}

	/**
	 * Path.relativize with this directory at /srv turns "/srv/a/b" into "a/b" and "/srv2/x" into
	 * "../srv2/x".
	 */
	override fun relativizePath(absolutePath: String): String {
		return Paths.get(javaFile.absolutePath)
			.relativize(Paths.get(absolutePath)).toString()
	}

	/**
	 * linkPath is stored in the link as given; only the link's own name is encoded.
	 */
	override fun createSymbolicLinkOrThrowAlreadyExists(name: String, linkPath: String) {
		val file = File(javaFile, encodeFileName(name))
		if (file.exists()) throw AlreadyExistsException
		file.absolutePath.also { path ->
			localBashSession.executeCommand("ln -s ${bashPureSingleQuote(linkPath)} ${bashPureSingleQuote(path)}")
			path.also { setFilePermissions(it, isDirectory = false) }
		}
	}

	/**
	 * The glob sits outside the quotes so the shell expands it to the contents and the directory
	 * itself stays; by default bash does not match names starting with a dot.
	 */
	override fun empty() {
		localBashSession.executeCommand(
			"rm -rf " + javaFile.absolutePath.let(::bashPureSingleQuote) + "/*"
		)
	}

	override fun toString(): String {
		return absolutePath
	}

}
