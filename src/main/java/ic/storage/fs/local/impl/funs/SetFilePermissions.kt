/*
 * Runs chmod through the local shell session to set permissions by path location, except on
 * Android.
 */
package ic.storage.fs.local.impl.funs

import ic.base.platform.PlatformType
import ic.base.platform.platformType
import ic.system.isRoot
import ic.system.localcmd.localShSession

// Wraps the value in single quotes so the shell treats it as one literal argument
internal fun shellQuote (value: String): String {
   // Each embedded quote closes the quoted run, adds an escaped quote and reopens it, so it's
   // becomes 'it'\''s'.
   return "'" + value.replace("'", "'\\''") + "'"
}

internal fun setFilePermissions (absolutePath: String, isDirectory: Boolean) {
   if (platformType == PlatformType.Jvm.Android) return
   // Directories get -R; public paths become 777, and only root changes paths outside /home/, to
   // 755.
   if (absolutePath.startsWith("/home/public/")) {
      var recursive = ""
      if (isDirectory) recursive += "-R "
      localShSession.executeCommand(
         "chmod $recursive" + "777 " + shellQuote(absolutePath)
      )
   } else if (isRoot()) {
      if (absolutePath.startsWith("/home/")) {
         // do nothing
      } else {
         var recursive = ""
         if (isDirectory) recursive += "-R "
         localShSession.executeCommand(
            "chmod $recursive" + "755 " + shellQuote(absolutePath)
         )
      }
   }
}
