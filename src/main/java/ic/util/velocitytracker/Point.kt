/*
 * One velocity tracker sample: a position paired with the time it was taken.
 */
package ic.util.velocitytracker

internal class Point (val time: Float, val position: Float)
