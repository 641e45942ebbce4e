package ic.system.localcmd

import ic.storage.fs.local.workdir

/**
 * Shared sessions that run in the process's working directory.
 */
val localBashSession: LocalCmdSession by lazy { LocalBashSession(workdir) }

val localShSession: LocalCmdSession by lazy { LocalShSession(workdir) }
