package ic.cmd.bash

import ic.ifaces.lifecycle.closeable.Closeable
import ic.text.Text

/**
 * Runs scripts in a shell, each from workdirPath, and returns what they print.
 */
abstract class BashSession : Closeable {

	abstract var workdirPath: String

	protected abstract fun implementExecuteScript(script: String): Text

	fun executeScript(script: String): Text =
		implementExecuteScript("cd ${bashPureSingleQuote(workdirPath)}\n$script")

	fun executeCommand(command: String): Text = executeScript(command)

}
