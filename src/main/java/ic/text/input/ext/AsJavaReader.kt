/*
 * Adapts a TextInput into a java.io.Reader that pulls one character at a time and turns the End
 * throwable into the -1 end-of-stream value.
 */
package ic.text.input.ext

import ic.base.throwables.End
import ic.text.input.TextInput
import java.io.Reader

val TextInput.asJavaReader: Reader get() = object : Reader() {

    override fun read(): Int =
        try { getNextCharacterOrThrowEnd().code } catch (end: End) { -1 }

    override fun read(chars: CharArray, offset: Int, length: Int): Int {
        val end = offset + length
        var position = offset
        while (position < end) {
            try { chars[position] = getNextCharacterOrThrowEnd() }
            catch (end: End) { return if (position == offset) -1 else position - offset }
            position++
        }
        return length
    }

    override fun ready(): Boolean = true

    override fun close() {}

}
