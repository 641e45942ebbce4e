/*
 * Builds bash command lines: inline scripts are passed to bash -c with ANSI-C quoting, and script
 * paths are passed unquoted.
 */
package ic.cmd.bash

import ic.text.Text

fun bashScriptToCommand(script: String) = "bash -c ${bashSingleQuote(script)}"

fun scriptPathToCommand(scriptPath: String) = "bash $scriptPath"

fun bashScriptToCommand(script: Text) = "bash -c ${bashSingleQuote(script)}"
