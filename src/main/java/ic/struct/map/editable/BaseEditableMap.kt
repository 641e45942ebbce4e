/*
 * Base editable map: a finite map over nullable keys plus the EditableMap interface.
 */
package ic.struct.map.editable

import ic.struct.map.finite.BaseFiniteMap

abstract class BaseEditableMap<Key, Value> : BaseFiniteMap<Key?, Value>(), EditableMap<Key, Value>
