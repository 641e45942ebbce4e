/*
 * Runs real shell commands through executeBashCommand, executeBashScript, and local bash and sh
 * sessions. It checks the working directory, quoting, and how the output is cleaned.
 */
package ic.system

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.cmd.bash.bashSingleQuote
import ic.system.funs.executeBashCommand
import ic.system.funs.executeBashScript
import ic.system.localcmd.LocalBashSession
import ic.system.localcmd.LocalShSession
import ic.system.ostype.OsType
import ic.system.ostype.osType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class SystemTest {

	@get:Rule val folder = TemporaryFolder()

	@Test fun systemFactsAndCommandsRunInTheSessionsWorkingDirectory() {
		assertTrue(cpuCoresCount >= 1)
		assertEquals(OsType.Android, osType)
		assertEquals("3", executeBashCommand("echo \$((1 + 2))").toString())
		val session = LocalBashSession(workdirPath = folder.root.absolutePath)
		// pwd -P and canonicalPath both resolve symbolic links, so the comparison holds even when
		// the temporary folder lies under a linked path.
		assertEquals(folder.root.canonicalPath, session.executeCommand("pwd -P").toString())
	}

	@Test fun aSessionRunsInAFolderNamedWithAnApostropheAndNotElsewhere() {
		val folder = folder.newFolder("it's")
		assertEquals(folder.canonicalPath, LocalBashSession(workdirPath = folder.absolutePath).executeCommand("pwd -P").toString())
		assertEquals(folder.canonicalPath, LocalShSession(workdirPath = folder.absolutePath).executeCommand("pwd -P").toString())
		// With a working directory that does not exist, the script reports the error and touch
		// runs nowhere, neither in the process's directory nor in the folder.
		val missing = LocalBashSession(workdirPath = File(folder, "gone").absolutePath).executeScript("touch made; pwd")
		assertTrue(missing.toString().contains("No such file or directory"))
		assertFalse(File("made").exists() || File(folder, "made").exists())
	}

	@Test fun singleQuotedTextReachesBashUnchanged() {
		val text = "it's a \\ \"test\"\nline two"
		// printf '%s' prints its argument as it is, so the output equals the text only if the
		// apostrophe, backslash, quotes and newline survive quoting.
		assertEquals(text, executeBashScript("printf '%s' ${bashSingleQuote(text)}").toString())
	}

	@Test fun theOutputHoldsErrorsWithoutCarriageReturnsOrOuterBlanks() {
		// The carriage return, the leading blank and the final newline are dropped, and the stderr
		// line follows the stdout lines.
		assertEquals("a\nb\nerr", executeBashScript("printf ' a\\r\\nb\\n'; echo err >&2").toString())
	}

	@Test fun aLaunchedCommandRunsInTheWorkingDirectory() {
		tier = Tier.Production
		LocalBashSession(workdirPath = folder.root.absolutePath).launchCommand("touch made")
		// The file is checked right after launchCommand returns, so the command must have run by
		// then.
		assertTrue(File(folder.root, "made").exists())
	}

}
