/*
 * Cubic smoothstep 3a² - 2a³, clamped to 0 below zero and 1 above one; 0.5 maps to 0.5.
 */
package ic.math

import ic.math.annotations.BetweenFloat64

@BetweenFloat64([0.0, 1.0])
fun smoothStep(a: Double): Double {

    if (a <= 0.0) {
        return 0.0
    }

    if (a >= 1.0) {
        return 1.0
    }

    return (3.0 * a * a) - (2.0 * a * a * a)

}
