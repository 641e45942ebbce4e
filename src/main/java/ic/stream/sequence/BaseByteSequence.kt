/*
 * Base class joining the generic sequence base with the ByteSequence interface.
 */
package ic.stream.sequence

import ic.struct.sequence.BaseSequence

abstract class BaseByteSequence : BaseSequence<Byte>(), ByteSequence
