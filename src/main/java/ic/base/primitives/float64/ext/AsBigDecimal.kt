package ic.base.primitives.float64.ext

import ic.base.primitives.float64.Float64
import java.math.BigDecimal

/**
 * Null for NaN and infinities, whose strings BigDecimal rejects.
 */
val Float64.asBigDecimalOrNull : BigDecimal?
	get() = try {
		if (isNaN()) null
		else BigDecimal(toString())
	}
	catch (ignore: Exception) { null }

/**
 * Throws [NullPointerException] if the number can't be represented as [BigDecimal],
 * for example if it is NaN or infinite.
 */
val Float64.asBigDecimal : BigDecimal
	get() = asBigDecimalOrNull!!
