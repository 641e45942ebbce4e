package ic.base.primitives.int64

/**
 * This is an alias only, so values are plain Long and mix freely with it.
 */
typealias Int64 = Long
