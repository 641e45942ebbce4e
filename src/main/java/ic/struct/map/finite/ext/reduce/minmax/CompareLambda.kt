package ic.struct.map.finite.ext.reduce.minmax

/**
 * Compares entry a with entry b: negative when a goes first, zero for a tie, positive otherwise.
 */
typealias CompareLambda<Key, Value> = (keyA: Key, valueA: Value, keyB: Key, valueB: Value) -> Int
