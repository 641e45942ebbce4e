/*
 * Writes each log entry to SystemOut as the tag, a space, the message and a newline.
 */
package ic.util.log

import ic.system.SystemOut
import ic.parallel.mutex.synchronized

object SystemOutLogger : Logger() {

    override fun implementLog(level: LogLevel, tag: String, value: String) {
        // Holding SystemOut's mutex keeps the four writes together as one line.
        SystemOut.mutex.synchronized {
            SystemOut.write(tag)
            SystemOut.putCharacter(' ')
            SystemOut.write(value)
            SystemOut.writeNewLine()
        }
    }

}
