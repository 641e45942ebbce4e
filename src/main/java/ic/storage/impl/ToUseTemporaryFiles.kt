package ic.storage.impl

/**
 * Whether a file is written to a temporary sibling first and moved over the target on close. The
 * move runs through /bin/sh, which Android devices lack, so it is off by default.
 */
var toUseTemporaryFiles: Boolean = false
