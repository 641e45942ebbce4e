/*
 * Runs scripts through a wrapped bash session, adding sudo only when that session's user is not
 * root. Root status and the password are each looked up once and then cached; the working
 * directory and close are passed through to the wrapped session.
 */
package ic.cmd.bash

import ic.base.strings.ext.replaceAllSubstring
import ic.ifaces.lifecycle.closeable.Closeable
import ic.text.Text
import ic.text.fromstr.TextFromString

@Suppress("unused")
class Sudo(
    private val sourceBashSession: BashSession,
    private val getSudoPassword: () -> String
) : BashSession(), Closeable {

    private var isRoot: Boolean? = null
    private var password: String? = null

    override var workdirPath: String
        get() = sourceBashSession.workdirPath
        set(value) { sourceBashSession.workdirPath = value }

    override fun implementExecuteScript(script: String): Text {

        val isRoot = isRoot.let {
            if (it == null) sourceBashSession.executeCommand("echo \$USER")
                .toString().trim().toString() == "root"
            else it
        }.also {
            this.isRoot = it
        }!!

        if (isRoot) return sourceBashSession.executeScript(script)

        val password: String = password.let {
            if (it == null) getSudoPassword()
            else it
        }.also {
            this.password = it
        }!!

        // sudo -S reads the piped password, and its prompt is set to a literal marker that is then
        // removed from the output.
        return sourceBashSession.executeScript("echo ${bashSingleQuote(password)} | sudo -S -p '\$(passwordPrompt)' bash -c ${bashSingleQuote(script)}")
            .toString().replaceAllSubstring("\$(passwordPrompt)" to "").let(::TextFromString)
    }

    override fun close() { sourceBashSession.close() }

}
