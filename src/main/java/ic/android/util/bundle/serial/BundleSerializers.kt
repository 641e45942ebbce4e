/*
 * Keeps a process-wide list of bundle serializers; callers append through addBundleSerializer and
 * read through bundleSerializers.
 */
package ic.android.util.bundle.serial

import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

private val serializers = DefaultEditableList<BundleSerializer>()

val bundleSerializers: EditableList<BundleSerializer> get() = serializers

fun addBundleSerializer (bundleSerializer: BundleSerializer) {
	serializers.add(bundleSerializer)
}
