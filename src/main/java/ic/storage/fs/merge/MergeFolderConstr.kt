/*
 * Creates a MergeFolder over a fixed collection, returned from every getChildren call.
 */
package ic.storage.fs.merge

import ic.storage.fs.Directory
import ic.struct.collection.Collection

internal fun MergeFolder (children: Collection<Directory>) : MergeFolder {

   return object : MergeFolder() {

      override fun getChildren (): Collection<Directory> { return children }

   }

}
