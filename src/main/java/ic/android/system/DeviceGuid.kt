/*
 * Builds the device GUID by passing the device id to generateUuid.
 */
package ic.android.system

import ic.util.text.uuid.generateUuid

fun getDeviceGuid () : String = generateUuid(getDeviceId())
