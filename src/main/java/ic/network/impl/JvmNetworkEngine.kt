package ic.network.impl

/**
 * Base of the JVM platforms' network engines.
 */
abstract class JvmNetworkEngine : NetworkEngine
