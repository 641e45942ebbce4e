/*
 * Declares an object that exposes an onChangedEvent Event for change notification.
 */
package ic.ifaces.changeable

import ic.util.event.Event

interface Changeable {

	val onChangedEvent: Event
}
