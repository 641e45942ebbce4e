package ic.android.util.bundle.serial

import android.os.Bundle
import ic.base.throwables.NotExistsException

/**
 * Stores values of the types it knows into a Bundle; Bundle.set asks each registered one in turn.
 */
interface BundleSerializer {

	/**
	 * @throws NotExistsException when this serializer does not handle the value
	 */
	@Throws(NotExistsException::class)
	fun serializeToBundle (bundle: Bundle, key: String, value: Any?)

}
