/*
 * Growable in-memory byte sink that also reads back as a List of Byte. putByte appends bytes to a
 * backing array that doubles when full, and length counts the bytes written. close stops further
 * writes and then calls the onClose hook. Writes, copies, close and getByteOrThrowIndexOutOfBounds
 * hold the mutex, which is released in finally.
 */
package ic.stream.buffer

import ic.base.annotations.Valid
import ic.base.throwables.IndexOutOfBoundsException
import ic.ifaces.mutable.Mutable
import ic.math.annotations.PositiveOrZero
import ic.parallel.mutex.Mutex
import ic.stream.output.ByteOutput
import ic.stream.sequence.BaseByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import ic.struct.list.List

open class ByteBuffer : BaseByteSequence(), List <Byte>, ByteOutput, Mutable {


// Override functions

    override fun newIterator() = ByteSequenceFromByteArray(toByteArray()).newIterator()


// Inner

    override val mutex = Mutex()


// Accessors

    fun toByteArray() : ByteArray {
        mutex.seize()
        try {
            // Copies only the first length bytes and drops unused capacity.
            return array.copyOf(length.toInt())
        } finally {
            mutex.release()
        }
    }


// Content

    private var array = ByteArray(64)
    final override var length : Long = 0L
        private set

    override fun putByte (byte: Byte) {

        mutex.seize()
        try {

            if (isClosed) throw RuntimeException("Closed")

            // Capacity doubles when the array is full: starting at 64, writing the 65th byte grows
            // the array to 128.
            if(length >= array.size)
                array = array.copyOf(array.size * 2)

            array [length.toInt()] = byte

            length ++

        } finally {
            mutex.release()
        }

    }

// Accessors

    private fun getByte (@PositiveOrZero @Valid i: Long) : Byte {
        return array [i.toInt()]
    }


// List

    override val count get() = length


// Accessors

    @Throws(IndexOutOfBoundsException::class)
    override fun getOrThrowIndexOutOfBounds (i: Long) : Byte {

        // Bounds are checked against length, not capacity, so slots beyond length are rejected
        // even though the array holds them.
        if (i < 0L || i >= length)
            throw IndexOutOfBoundsException

        return array [i.toInt()]
    }

    @Throws(IndexOutOfBoundsException::class)
    fun getByteOrThrowIndexOutOfBounds (i: Long) : Byte {

        mutex.seize()
        try {

            if (i < 0L)
                throw IndexOutOfBoundsException

            if (i >= length)
                throw IndexOutOfBoundsException

            return array [i.toInt()]

        } finally {
            mutex.release()
        }
    }


// Output

    private var isClosed = false

    override fun close () {

        mutex.seize()
        try {

            // Closing twice throws, so close reaches onClose at most once per buffer.
            if (isClosed) throw RuntimeException("Already closed")

            isClosed = true

        } finally {
            mutex.release()
        }

        // Called after the mutex is released, so onClose runs outside the lock.
        onClose()

    }

    override fun cancel() {}

    protected open fun onClose() {}


}
