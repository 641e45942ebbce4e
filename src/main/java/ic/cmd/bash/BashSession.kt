package ic.cmd.bash

import ic.ifaces.lifecycle.closeable.Closeable
import ic.storage.fs.local.impl.funs.shellQuote
import ic.text.Text

/**
 * Runs scripts in a shell, each from workdirPath, and returns what they print.
 */
abstract class BashSession : Closeable {

	abstract var workdirPath: String

	protected abstract fun implementExecuteScript(script: String): Text

	/**
	 * The script runs only where the cd succeeds. The folder is quoted so that both bash and sh read
	 * it (sh reads no $'...').
	 */
	fun executeScript(script: String): Text =
		implementExecuteScript("cd ${shellQuote(workdirPath)} || exit 1\n$script")

	fun executeCommand(command: String): Text = executeScript(command)

}
