/*
 * Sends bash commands or scripts to the shared localBashSession and returns the Text it gives
 * back; Text scripts are converted to String first.
 */
package ic.system.funs

import ic.system.localcmd.localBashSession
import ic.text.Text

fun executeBashCommand(command: String): Text {
	return localBashSession.executeCommand(command)
}

fun executeBashScript(script: String): Text {
	return localBashSession.executeScript(script)
}

fun executeBashScript(script: Text) = executeBashScript(script.toString())
