/*
 * Creates local command sessions that run scripts through sh, given the working directory as a
 * path string or a Directory.
 */
package ic.system.localcmd

import ic.storage.fs.Directory

fun LocalShSession (workdirPath: String): LocalCmdSession =
	LocalCmdSession(
		shellExecutablePath = "/bin/sh",
		workdirPath = workdirPath
	)


fun LocalShSession (workdir: Directory): LocalCmdSession =
	LocalCmdSession(
		shellExecutablePath = "/bin/sh",
		workdirPath = workdir.absolutePath
	)
