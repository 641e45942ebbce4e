/*
 * Runs commands as child processes of a given shell with -c. implementExecuteScript returns the
 * combined stdout and stderr as text, while launchCommand runs in workdirPath with the console as
 * its output and blocks until the process exits.
 */
package ic.system.localcmd

import ic.base.strings.ext.replaceAllSubstring
import ic.cmd.bash.BashSession
import ic.ifaces.mutable.Mutable
import ic.stream.input.ext.readToByteBuffer
import ic.stream.input.fromis.ByteInputFromInputStream
import ic.stream.sequence.ext.toByteArray
import ic.text.Text
import ic.text.fromstr.TextFromString
import ic.util.log.LogLevel
import ic.util.log.Logger
import ic.util.log.globalLogger
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

import java.io.File
import java.io.IOException

class LocalCmdSession internal constructor(

	private val shellExecutablePath: String,
	override var workdirPath: String,

): BashSession() {


	/**
	 * Reading to the end of the stream waits for the shell to close its output; carriage returns
	 * are then removed and the ends trimmed, so "ok\r\n" becomes "ok".
	 */
	override fun implementExecuteScript (script: String): Text {

		val inputStream = ProcessBuilder (shellExecutablePath, "-c", script).apply {

			// stderr is merged into the captured output
			redirectErrorStream(/* redirectErrorStream = */ true)

		}.start().inputStream

		val stream = ByteInputFromInputStream(inputStream)

		val output = TextFromString(
			Charset.defaultUnix.bytesToString(
				stream.readToByteBuffer().toByteArray()
			)
		)

		stream.close()

		return TextFromString(output.toString().replaceAllSubstring("\r" to "").trim())

	}


	@Throws(IOException::class, InterruptedException::class)
	fun launchCommand (command: String) {

		val logger: Logger = globalLogger

		// The logger's mutex is held so the debug line is written as one unit.
		if (logger.isLogLevelEnabled(LogLevel.Debug)) {
			val mutex = (logger as Mutable).mutex
			mutex.seize()
			try {
				logger.implementLog(LogLevel.Debug, "LocalBashSession", "launchScript $command")
			} finally {
				mutex.release()
			}
		}

		// The command runs in workdirPath; inheritIO sends its output to this process's
		// console, so nothing is captured.
		val process = ProcessBuilder(shellExecutablePath, "-c", command).directory(File(workdirPath)).inheritIO().start()

		// The exit code is not checked.
		process.waitFor()

	}


	override fun close () = Unit


}
