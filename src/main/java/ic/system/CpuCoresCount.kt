/*
 * Reads the JVM's available processor count again on every access.
 */
package ic.system

internal object CpuCoresCount {

	val cpuCoresCount get() = Runtime.getRuntime().availableProcessors()

}
