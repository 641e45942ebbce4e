package ic.storage.fs.local.impl.funs

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable

/**
 * A name can hold any character: "%" and "/" are written to disk as "%25" and "%2F".
 */
internal fun encodeFileName(name: String) = name.replace("%", "%25").replace("/", "%2F")

/**
 * Skips the temporary files that outputs write before they replace their target (see
 * makeTmpFileName).
 */
@Skippable
internal fun decodeFileName(fileName: String): String {
	if (fileName.startsWith(".tmp")) throw Skip
	return fileName.replace("%2F", "/").replace("%25", "%")
}
