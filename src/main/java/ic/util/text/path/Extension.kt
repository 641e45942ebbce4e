/*
 * Returns the text after the last dot, or null when there is no dot or the last dot sits before
 * the last slash. For example, "a/b.tar.gz" gives "gz" and "a.b/c" gives null.
 */
package ic.util.text.path

val String?.extensionOrNull: String?
    get() {
        this ?: return null
        val lastIndexOfSlash = lastIndexOf('/')
        val lastIndexOfDot = lastIndexOf('.')
        if (lastIndexOfDot < 0) return null
        if (lastIndexOfDot < lastIndexOfSlash) return null
        return substring(lastIndexOfDot + 1, length)
    }
