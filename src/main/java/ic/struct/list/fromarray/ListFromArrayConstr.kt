/*
 * Overloads of ListFromArray pick a wrapper class by the array's element type and pass the array
 * and its immutability flag straight to that class's constructor.
 */
package ic.struct.list.fromarray

fun ListFromArray(
	array : LongArray,
	isArrayImmutable: Boolean
) : ListFromInt64Array = (
	ListFromInt64Array(array, isArrayImmutable)
)

fun ListFromArray(
	array : DoubleArray,
	isArrayImmutable: Boolean
) : ListFromFloat64Array = (
	ListFromFloat64Array(array, isArrayImmutable)
)

fun ListFromArray(
	array : FloatArray,
	isArrayImmutable: Boolean
) : ListFromFloat32Array = (
	ListFromFloat32Array(array, isArrayImmutable)
)
