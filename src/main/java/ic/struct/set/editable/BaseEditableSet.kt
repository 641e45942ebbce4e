/*
 * Base editable set: the finite set base plus the EditableSet interface.
 */
package ic.struct.set.editable

import ic.struct.set.finite.BaseFiniteSet

abstract class BaseEditableSet<Item> : BaseFiniteSet<Item>(), EditableSet<Item>
