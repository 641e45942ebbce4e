package ic.struct.value.ephemeral.impl

/**
 * Platform backend for ephemeral values; on the JVM they are java.lang.ref references.
 */
interface EphemeralEngine

internal object JvmEphemeralEngine : EphemeralEngine
