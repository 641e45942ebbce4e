/*
 * Checks byte streams. Numbers written to a ByteBuffer read back in the same order and width, and
 * reads past the end raise End. Merged and cached inputs give their bytes in order, and reading
 * till a delimiter finds it after a partial match.
 */
package ic.stream

import ic.base.primitives.float64.funs.readFloat64
import ic.base.primitives.float64.funs.writeFloat64
import ic.base.throwables.End
import ic.stream.buffer.ByteBuffer
import ic.stream.input.cache.CacheByteInput
import ic.stream.input.ext.readInt32
import ic.stream.input.ext.readInt64
import ic.stream.input.ext.readInt64OrThrowEnd
import ic.stream.input.ext.readToByteArray
import ic.stream.input.ext.readToByteBufferTill
import ic.stream.input.frombytearray.ByteInputFromByteArray
import ic.stream.input.merge.MergeByteInput
import ic.stream.output.ext.write
import ic.stream.output.ext.writeInt32
import ic.stream.output.ext.writeInt64
import ic.stream.sequence.ext.toByteArray
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

class StreamTest {

	@Test fun numbersWrittenToABufferReadBackTheSame() {
		val buffer = ByteBuffer()
		buffer.writeInt32(-7)
		buffer.writeInt64(0x0102030405060708L)
		buffer.writeFloat64(-2.5)
		buffer.write(ByteSequenceFromByteArray(byteArrayOf(9)))
		// 4 bytes for the Int32, 8 for the Int64, 8 for the Float64 and 1 raw byte make 21.
		assertEquals(4L + 8 + 8 + 1, buffer.length)
		val input = buffer.newIterator()
		assertEquals(-7, input.readInt32())
		assertEquals(0x0102030405060708L, input.readInt64())
		assertEquals(-2.5, input.readFloat64(), 0.0)
		assertArrayEquals(byteArrayOf(9), input.readToByteArray(1))
	}

	@Test fun runningOutOfBytesEnds() {
		// Two bytes are too few for the 8 an Int64 needs. The OrThrowEnd form raises End, and the
		// plain form raises End.Runtime.
		try { ByteSequenceFromByteArray(byteArrayOf(1, 2)).newIterator().readInt64OrThrowEnd(); fail() } catch (end: End) {}
		try { ByteSequenceFromByteArray(byteArrayOf(1, 2)).newIterator().readInt64(); fail() } catch (end: End.Runtime) {}
	}

	@Test fun mergedAndCachedInputsGiveEveryByteInOrder() {
		// The empty middle input adds nothing, so the merge gives 1, 2, 3.
		val merged = MergeByteInput(ByteInputFromByteArray(byteArrayOf(1, 2)), ByteInputFromByteArray(byteArrayOf()), ByteInputFromByteArray(byteArrayOf(3)))
		val cache = CacheByteInput(merged)
		assertArrayEquals(byteArrayOf(1, 2, 3), cache.toByteArray())
		// The second read must give the same bytes, so the cache replays what it took from the
		// merged input.
		assertArrayEquals(byteArrayOf(1, 2, 3), cache.toByteArray())
	}

	@Test fun readingTillADelimiterFindsItAfterABrokenPartialMatch() {
		val input = ByteInputFromByteArray(byteArrayOf(1, 1, 2, 9))
		// The first 1 starts a match, the second 1 breaks it and starts a new one, and 2 completes
		// it. Only the first 1 is returned, and the delimiter is consumed, leaving 9 as the next
		// byte.
		assertArrayEquals(byteArrayOf(1), input.readToByteBufferTill(byteArrayOf(1, 2)).toByteArray())
		assertEquals(9.toByte(), input.getNextByteOrThrowEnd())
	}

}
