/*
 * Infix helpers pair a state with exactly one intent or one action in a StateIntent, and leave the
 * other list empty.
 */
package ic.design.sisi.funs

import ic.design.sisi.Action
import ic.design.sisi.StateIntent
import ic.struct.list.List

infix fun <State, Intent> State.and(intent: Intent) = StateIntent(
    state = this,
    intents = List(intent),
    actions = List()
)

infix fun <State, Intent> State.and(action: Action<Intent>) = StateIntent(
    state = this,
    intents = List(),
    actions = List(action)
)
