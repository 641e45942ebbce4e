/*
 * Rebuilds an object from a JSON object by reading its "className" string and resolving that
 * class, optionally redirected through a static field. It first tries a static parseFromJsonObject
 * method on the resolved class and otherwise falls back to a constructor. In both cases the
 * parameter list is the JsonObject followed by the caller's extra argument classes. The
 * one-argument overload passes no extra arguments.
 */
package ic.serial.json.ext

import ic.base.reflect.getClassByName
import ic.base.reflect.getStaticFields
import ic.base.reflect.getStaticMethods
import ic.base.reflect.instantiateOrThrowNotExists
import ic.base.throwables.NotExistsException
import ic.serial.json.JsonSerializable
import ic.struct.list.List
import ic.struct.list.ext.plus
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.getAsStringOrNull

fun <Type> JsonSerializable.Companion.parseFromJsonObject(
    jsonObject: JsonObject,
    argClasses: List<Class<*>>,
    args: List<Any>
) : Type {
    // When the lookup gives null, parsing stops with a RuntimeException whose message names the
    // missing key.
    val className = jsonObject.getAsStringOrNull("className") ?: throw RuntimeException(
        "key: className"
    )
    var clazz: Class<Any> = getClassByName(className)
    // A class can name another class to be instantiated in its place
    val redirectField = getStaticFields(clazz).get("SERIALIZABLE_CLASS_TO_INSTANTIATE")
    if (redirectField != null) {
        // The redirect field is read with get() and cast to String, so its value must be a class
        // name.
        clazz = getClassByName(redirectField.get() as String)
    }
    // The JSON object always comes first, so argClasses [A, B] make the lookup signature
    // (JsonObject, A, B) and the call arguments (jsonObject, a, b).
    val parameterTypes = List(JsonObject::class.java) + argClasses
    val arguments = List(jsonObject) + args
    val method = getStaticMethods(clazz).get(
        "parseFromJsonObject",
        *Array(parameterTypes.length.toInt()) { parameterTypes.get(it.toLong()) }
    )
    if (method != null) {
        return method.invoke(*Array(arguments.length.toInt()) { arguments.get(it.toLong()) }) as Type
    }
    try {
        // The constructor is tried only when no matching static method exists; its
        // NotExistsException is wrapped so callers get an unchecked RuntimeException.
        return clazz.instantiateOrThrowNotExists(parameterTypes, arguments) as Type
    } catch (exception: NotExistsException) {
        throw RuntimeException(exception)
    }
}

fun <Type> JsonSerializable.Companion.parseFromJsonObject(icObject: JsonObject) : Type {
    return parseFromJsonObject<Type>(icObject, List(), List())
}
