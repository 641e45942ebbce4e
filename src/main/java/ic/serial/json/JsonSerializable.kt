package ic.serial.json

/**
 * A class that can be rebuilt from a JsonObject naming it under "className", by its static
 * parseFromJsonObject or by a constructor taking the JsonObject first.
 *
 * @see ic.serial.json.ext.parseFromJsonObject
 */
interface JsonSerializable {

	companion object

}
