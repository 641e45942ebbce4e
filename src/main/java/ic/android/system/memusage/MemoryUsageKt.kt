/*
 * Measures storage and RAM through Android system services and returns each as a MemoryUsage:
 * storage sizes come from StatFs block counts, external storage counts only when it is mounted,
 * and RAM comes from ActivityManager memory info read through the app context.
 */
@file:JvmName("MemoryUsageKt")

package ic.android.system.memusage

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.StatFs

import ic.android.app.thisApp

private fun getStorageUsage(statFs: StatFs): MemoryUsage {
    // Bytes are blocks times block size; for example, 1000 blocks of 4096 bytes give 4,096,000.
    return MemoryUsage(
        statFs.blockCountLong * statFs.blockSizeLong,
        statFs.availableBlocksLong * statFs.blockSizeLong
    )
}

fun getInternalStorageUsage(): MemoryUsage {
    return getStorageUsage(StatFs(Environment.getDataDirectory().path))
}

fun getExternalStorageUsage(): MemoryUsage {
    val state = Environment.getExternalStorageState()
    return if (state == Environment.MEDIA_MOUNTED) {
        getStorageUsage(StatFs(Environment.getExternalStorageDirectory().path))
    } else MemoryUsage(0, 0)
}

fun getStorageUsage(): MemoryUsage {
    return getInternalStorageUsage() + getExternalStorageUsage()
}

fun getRamUsage(): MemoryUsage {

    val activityManager = thisApp.getSystemService(
        Context.ACTIVITY_SERVICE
    ) as ActivityManager

    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)

    return MemoryUsage(
        memoryInfo.totalMem,
        memoryInfo.availMem
    )

}
