/*
 * Only code in this module can subclass App directly, because its constructor is internal.
 */
package ic.app

abstract class App internal constructor() : AApp()
