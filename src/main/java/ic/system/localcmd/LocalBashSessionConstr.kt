/*
 * Creates local command sessions that run scripts through bash, given the working directory as a
 * path string or a Directory.
 */
package ic.system.localcmd

import ic.storage.fs.Directory

fun LocalBashSession (workdirPath: String): LocalCmdSession =
	LocalCmdSession(
		shellExecutablePath = "/bin/bash",
		workdirPath = workdirPath
	)


fun LocalBashSession (workdir: Directory): LocalCmdSession =
	LocalCmdSession(
		shellExecutablePath = "/bin/bash",
		workdirPath = workdir.absolutePath
	)
