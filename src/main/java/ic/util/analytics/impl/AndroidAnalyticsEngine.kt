package ic.util.analytics.impl

import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * Keeps what is tracked in memory, oldest first; no analytics service is sent anything.
 */
object AndroidAnalyticsEngine : AnalyticsEngine {

	private val mutex = Mutex()

	/**
	 * One line each: "event name key=value ...", "screenStart name" or "screenEnd name".
	 */
	internal val trackedEvents: EditableList<String> = DefaultEditableList()

	private fun record(line: String) {
		mutex.synchronized { trackedEvents.add(line) }
	}

	override fun trackEvent(eventName: String, vararg params: Pair<String, String>) =
		record(params.joinToString(separator = "") { " ${it.first}=${it.second}" }.let { "event $eventName$it" })

	override fun trackScreenStart(screenName: String) = record("screenStart $screenName")

	override fun trackScreenEnd(screenName: String) = record("screenEnd $screenName")

}
