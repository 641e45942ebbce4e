package ic.parallel.mutex

/**
 * A lock: seize waits until the calling thread holds it, release lets the next one in.
 */
interface Mutex {

	fun seize()

	fun release()

}
