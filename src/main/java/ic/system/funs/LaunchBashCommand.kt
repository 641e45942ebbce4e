/*
 * Starts a command in the shared localBashSession without returning any output.
 */
package ic.system.funs

import ic.system.localcmd.localBashSession

fun launchBashCommand(command: String) {
	localBashSession.launchCommand(command)
}
