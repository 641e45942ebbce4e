/*
 * Compile-time constant marking local bash sessions as not supported.
 */
package ic.system

const val isLocalBashSessionSupported: Boolean = false
