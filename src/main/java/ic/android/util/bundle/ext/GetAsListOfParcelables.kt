/*
 * Copies a Bundle's Parcelable array under a key into a new editable list; the non-null variant
 * wraps the nullable one.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import android.os.Parcelable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <reified Item : Parcelable> Bundle.getAsListOfParcelablesOrNull (key: String): List <Item>? {
	val parcelableArray = getParcelableArray(key) ?: return null
	val list: EditableList<Item> = DefaultEditableList()
	for (parcelable in parcelableArray) {
		// Item is reified, so this cast is checked and a mismatched element throws
		// ClassCastException here.
		list.add(parcelable as Item)
	}
	return list
}


inline fun <reified Item : Parcelable> Bundle.getAsListOfParcelables (key: String): List <Item> {
	// Throws NullPointerException whenever the nullable reader returns null.
	return getAsListOfParcelablesOrNull<Item>(key)!!
}
