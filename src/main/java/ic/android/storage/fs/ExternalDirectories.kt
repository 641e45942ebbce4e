/*
 * Wraps two external storage locations as Directory objects: a root four levels above the app's
 * external files folder, and the public Downloads folder.
 */
package ic.android.storage.fs

import android.os.Environment

import ic.android.app.thisApp
import ic.storage.fs.Directory
import ic.storage.fs.local.impl.JvmDirectory

fun getExternalFilesDirectory (): Directory {
    return JvmDirectory(
        thisApp.getExternalFilesDir(null)!!.parentFile!!.parentFile!!.parentFile!!.parentFile!!
    )
}

fun getDownloadDirectory (): Directory {
    return JvmDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))
}
