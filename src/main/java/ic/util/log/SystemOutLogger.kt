package ic.util.log

import ic.system.SystemOut

object SystemOutLogger : Logger() {

    override fun implementLog(level: LogLevel, tag: String, value: String) {
        // Holding SystemOut's lock keeps tag, value and newline together among other SystemOut
        // writers.
        SystemOut.mutex.withLock {
            SystemOut.write(tag)
            SystemOut.putCharacter(' ')
            SystemOut.write(value)
            SystemOut.writeNewLine()
        }
    }

}
