package ic.base.annotations

/**
 * Stand-in for Kotlin/JS's kotlin.js.JsName, which the JVM standard library lacks. It names the
 * JavaScript function a declaration compiles to; on the JVM it does nothing.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CLASS)
annotation class JsName(val name: String)
