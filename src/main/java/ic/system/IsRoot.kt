package ic.system

/**
 * Whether this process runs as the superuser.
 */
fun isRoot() = System.getProperty("user.name") == "root"
