/*
 * Presents several directories as one read-only directory whose contents are the union of theirs.
 * A lookup asks each child in turn: the first non-directory match wins, and otherwise every
 * same-named subdirectory is gathered into a nested merge view, so merging applies at each depth.
 * Listing takes the union of the children's names and resolves each name through that lookup.
 * Writes, size queries and path conversions throw NotSupportedException.Runtime.
 */
package ic.storage.fs.merge

import ic.base.annotations.Throws
import ic.base.escape.skip.Skip
import ic.base.throwables.NotExistsException
import ic.base.throwables.NotSupportedException
import ic.storage.fs.Directory
import ic.storage.fs.File
import ic.storage.fs.FsEntry
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyUnion
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.set.finite.FiniteSet

internal abstract class MergeFolder : Directory {

   /**
    * Source directories to merge, fetched on every call, so the view follows their current
    * contents.
    */
   protected abstract fun getChildren (): Collection<Directory>

   // A non-directory item in any child is returned as is; same-named directories are merged
   @Throws(NotExistsException::class)
   override fun getItemOrThrowNotExists (name: String): FsEntry {
      val dirs: EditableList<Directory> = DefaultEditableList()
      var dentry: FsEntry? = null
      try {
         // Throwing Skip stops the loop at the first file found, and that file is returned even if
         // directories were collected earlier.
         getChildren().doForEach {
            val entry = try {
               it.getItemOrThrowNotExists(name)
            } catch (ignore: NotExistsException) { null }
            if (entry != null) {
               if (entry is Directory) {
                  dirs.add(entry)
               } else {
                  dentry = entry
                  throw Skip
               }
            }
         }
      } catch (ignore: Skip) {}
      if (dentry != null) return dentry!!
      // Example: children A and B both holding directory x give MergeFolder([A/x, B/x]); if no
      // child has x, NotExistsException is thrown.
      if (dirs.length == 0L) throw NotExistsException
      return MergeFolder(dirs)
   }

   override val name: String get() = throw NotSupportedException.Runtime()

   /**
    * Has no parent, acting as a root.
    */
   override val parent: Nothing? get() = null

   override val absolutePath: Nothing get() = TODO()

   override val modifiedAt: Nothing get() = throw NotSupportedException.Runtime()

   override fun getItemsNames (): FiniteSet<String> {
      val names: EditableList<FiniteSet<String>> = DefaultEditableList()
      getChildren().doForEach {
         names.add(it.getItemsNames())
      }
      // A name present in several children appears once in the union.
      return names.copyUnion()
   }

   override fun getItems (): Collection<FsEntry> {
      val items: EditableList<FsEntry> = DefaultEditableList()
      // A listed name that then fails lookup is reported as a RuntimeException carrying the name.
      getItemsNames().doForEach {
         val item = try {
            getItemOrThrowNotExists(it)
         } catch (e: NotExistsException) {
            throw RuntimeException("name: $it")
         }
         items.add(item)
      }
      return items
   }

   override fun getSizeInBytes (): Nothing = throw NotSupportedException.Runtime()

   override fun remove () {
      throw NotSupportedException.Runtime()
   }

   override fun createFileOrThrowAlreadyExists (name: String): File {
      throw NotSupportedException.Runtime()
   }

   override fun createFolderOrThrowAlreadyExists (name: String): Directory {
      throw NotSupportedException.Runtime()
   }

   override fun copyHereReplacing (name: String, item: FsEntry) {
      throw NotSupportedException.Runtime()
   }

   override fun moveHereReplacing (name: String, item: FsEntry) {
      throw NotSupportedException.Runtime()
   }

   override fun getFreeSpaceInBytes (): Nothing = throw NotSupportedException.Runtime()

   override fun absolutizePath (relativePath: String): String = throw NotSupportedException.Runtime()

   override fun relativizePath (absolutePath: String): String = throw NotSupportedException.Runtime()

   override fun createSymbolicLinkOrThrowAlreadyExists (name: String, linkPath: String) {
      throw NotSupportedException.Runtime()
   }

   override fun empty () { throw NotSupportedException.Runtime() }

}
