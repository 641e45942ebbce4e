/*
 * Estimates speed on one axis from timestamped positions kept within timeThreshold of the latest
 * call's time. The result is the slope between the earliest and latest kept points, clamped to
 * plus or minus maxSpeed.
 */
package ic.util.velocitytracker

import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.collection.ext.reduce.minmax.findMinByFloat32
import ic.struct.list.editable.removeAll
import ic.struct.list.ext.reduce.minmax.findMaxByFloat32

class VelocityTracker (
	internal val timeThreshold: Float,
	private val maxSpeed: Float
) {

	private val points: EditableList<Point> = DefaultEditableList()

	// Drops points older than timeThreshold relative to the given time
	private fun cleanUp(time: Float) {
		points.removeAll { it.time < time - timeThreshold }
	}

	fun addPoint(time: Float, position: Float) {
		cleanUp(time)
		points.add(Point(time, position))
	}

	fun clear() {
		points.empty()
	}

	fun calculateVelocity(time: Float): Float {
		cleanUp(time)
		if (points.length < 2) return 0f
		val minPoint = points.findMinByFloat32 { it.time }
		val maxPoint = points.findMaxByFloat32 { it.time }
		// Points (0, 10) and (0.5, 30) give 20 / 0.5 = 40. Equal times give NaN, which becomes 0,
		// or an infinity, which the clamp caps.
		val velocity = (maxPoint.position - minPoint.position) / (maxPoint.time - minPoint.time)
		return when {
			velocity.isNaN() -> 0f
			velocity < -maxSpeed -> -maxSpeed
			velocity > maxSpeed -> maxSpeed
			else -> velocity
		}
	}

}
