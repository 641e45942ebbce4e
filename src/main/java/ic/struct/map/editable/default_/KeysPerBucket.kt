package ic.struct.map.editable.default_

/**
 * Key and value pairs one grid bucket holds.
 */
internal const val KeysPerBucket = 8

/**
 * Grid slots per bucket: a key slot and a value slot for each pair.
 */
internal const val bucketSize = KeysPerBucket * 2
