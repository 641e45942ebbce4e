/*
 * Exposes Action.DoNothing through an inline getter, as a shorthand for the no-op action.
 */
package ic.design.sisi.funs

import ic.design.sisi.Action

inline val doNothing get() = Action.DoNothing
