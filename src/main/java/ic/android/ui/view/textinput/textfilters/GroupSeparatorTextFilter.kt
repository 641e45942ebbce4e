/*
 * Reformats text input into groups divided by a separator character. Separators already in the new
 * value are stripped first. Text longer than the sum of the group sizes is rejected by returning
 * the old value, and anything shorter is regrouped. The result is logged at Debug level while the
 * logger's mutex is held.
 */
package ic.android.ui.view.textinput.textfilters

import ic.base.escape.skip.Skip
import ic.ifaces.getter.getter2.Getter2
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.list.ext.reduce.sum.sum
import ic.text.TextBuffer
import ic.util.log.LogLevel
import ic.util.log.Logger
import ic.util.log.globalLogger

abstract class GroupSeparatorTextFilter : Getter2<String, String, String> {

    protected abstract val separator: Char

    protected abstract val groupSizes: ic.struct.list.List<Int>


    override fun get(oldValue: String, newValue: String): String {

        // Sets the maximum number of characters allowed without separators; for example, sizes 3,
        // 3 and 4 allow 10.
        val length = groupSizes.sum
        // Strip existing separators before regrouping
        val unseparatedNewValue: String = TextBuffer().apply {
            newValue.forEach { character ->
                try {
                    if (character != separator) putCharacter(character)
                } catch (skip: Skip) {}
            }
        }.toString()

        // Because the text fits within the sum, groupIndex below never runs past the last group.
        if (unseparatedNewValue.length > length) {
            return oldValue
        }

        return StringBuilder().apply {

            var index = 0
            var groupIndex = 0
            unseparatedNewValue.forEach { character ->

                if (index >= groupSizes[groupIndex]) {
                    append(separator)
                    index = 0
                    groupIndex++
                }
                append(character)
                index++
            }

        }.toString().also { result ->

            val logger: Logger = globalLogger
            val level: LogLevel = LogLevel.Debug
            if (logger.isLogLevelEnabled(level)) {
                val message = "oldValue: $oldValue" +
                    ", newValue: $newValue" +
                    ", result: $result"
                // Casts the logger to Mutable and holds its mutex around implementLog; the finally
                // block releases it even if logging throws.
                val mutex: Mutex = (logger as Mutable).mutex
                mutex.seize()
                try {
                    logger.implementLog(level, "GroupSeparatorTextFilter", message)
                } finally {
                    mutex.release()
                }
            }
        }
    }
}
