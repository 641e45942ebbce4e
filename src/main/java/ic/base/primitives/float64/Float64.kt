package ic.base.primitives.float64

/**
 * This is an alias only, so values are plain Double and mix freely with it.
 */
typealias Float64 = Double
