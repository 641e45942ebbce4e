/*
 * Works on a local Directory opened over a fresh JUnit temporary folder for each test. It writes,
 * reads, lists and removes entries through the fs extension functions. Listed names go into a set,
 * so the order of entries is not checked. One test turns on the global toUseTemporaryFiles and
 * turns it off again in finally, so later tests do not inherit it.
 */
package ic.storage

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.storage.fs.Directory
import ic.storage.fs.File
import ic.storage.fs.ext.createFolder
import ic.storage.fs.ext.getFile
import ic.storage.fs.ext.readFileOrThrowNotExists
import ic.storage.fs.ext.recursive.recursiveGetEntry
import ic.storage.fs.ext.recursive.recursiveWriteFileReplacing
import ic.storage.fs.ext.remove
import ic.storage.fs.ext.writeFileReplacing
import ic.storage.fs.local.ext.getExistingOrThrow
import ic.storage.impl.toUseTemporaryFiles
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.ext.toByteArray
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import ic.struct.list.List
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class StorageTest {

	@get:Rule val folder = TemporaryFolder()

	private lateinit var root: Directory

	@Before fun openTheFolder() {
		tier = Tier.Debug
		root = Directory.getExistingOrThrow(folder.root.absolutePath)
	}

	/**
	 * Converts text to a ByteSequence and back using the platform default charset.
	 */
	private fun bytes(text: String) = ByteSequenceFromByteArray(text.toByteArray())

	private fun text(bytes: ByteSequence) = String(bytes.toByteArray())

	private fun names(directory: Directory): Set<String> {
		val names = mutableSetOf<String>()
		directory.getItemsNames().doForEach { names += it }
		return names
	}

	@Test fun filesAreWrittenReadListedAndRemoved() {
		root.writeFileReplacing("notes.txt", bytes("hello"))
		root.createFolder("sub").writeFileReplacing("inner.txt", bytes("x"))
		assertEquals("hello", text(root.readFileOrThrowNotExists("notes.txt")))
		assertEquals(setOf("notes.txt", "sub"), names(root))
		// The size is summed through the subfolder: 5 bytes of "hello" plus 1 byte of "x" gives 6.
		assertEquals(6L, root.getSizeInBytes())
		root.remove("sub")
		assertEquals(setOf("notes.txt"), names(root))
	}

	@Test fun aNameWithASlashIsOneEntry() {
		// The slash is part of the name, not a path separator: the root lists one entry, "a/b",
		// and no folder a.
		root.writeFileReplacing("a/b", bytes("slash"))
		assertEquals(setOf("a/b"), names(root))
		assertEquals("slash", text(root.readFileOrThrowNotExists("a/b")))
	}

	@Test fun aTakenNameCannotBeCreatedAndAMissingOneCannotBeRead() {
		root.createFolder("taken")
		try { root.createFolderOrThrowAlreadyExists("taken"); fail() } catch (_: AlreadyExistsException) {}
		try { root.readFileOrThrowNotExists("missing"); fail() } catch (_: NotExistsException) {}
	}

	@Test fun withTemporaryFilesTheContentIsReplacedOnlyWhenTheOutputCloses() {
		root.writeFileReplacing("a", bytes("old"))
		toUseTemporaryFiles = true
		try {
			// The output stays open while the old content is read, so the new bytes must not be
			// visible before close.
			val output = root.getFile("a").openOutput()
			output.write(bytes("new"))
			assertEquals("old", text(root.readFileOrThrowNotExists("a")))
			// The temporary file does not show in the listing.
			assertEquals(setOf("a"), names(root))
			output.close()
		} finally {
			toUseTemporaryFiles = false
		}
		assertEquals("new", text(root.readFileOrThrowNotExists("a")))
		assertEquals(setOf("a"), names(root))
	}

	@Test fun aRecursiveWriteCreatesTheMissingFolders() {
		// Folders x and y do not exist beforehand, and the entry found again afterwards is a File.
		root.recursiveWriteFileReplacing(List("x", "y", "z.txt")) { it.write(bytes("deep")) }
		assertEquals("deep", text((root.recursiveGetEntry(List("x", "y", "z.txt")) as File).read()))
	}

}
