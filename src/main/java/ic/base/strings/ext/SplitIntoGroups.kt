package ic.base.strings.ext

import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * Splits the string into consecutive groups of the given lengths.
 * A trailing incomplete group is added as is; if there is none, an empty group is added when [toEndWithEmptyGroup] is set.
 */
fun String.splitIntoGroups(
		groupsLengths: List<Int>,
		toEndWithEmptyGroup: Boolean
) : List<String> {

	val groups: EditableList<String> = DefaultEditableList()

	var characterOrNull : Char? = null

	var characterIndex = 0
	var groupIndex = 0

	var isEnd = false
	var isAllGroupsFilled = false

	var group = StringBuilder()

	while (!isEnd) {

		isEnd = characterIndex >= length
		// Both flags are set before breaking so the tail check below sees both.
		isAllGroupsFilled = groupIndex >= groupsLengths.length

		if (isEnd || isAllGroupsFilled) break // Loop

		val nextGroupLength = groupsLengths[groupIndex]

		// A zero-length group reads no character and is added as "".
		if (group.length < nextGroupLength) {
			characterOrNull = getOrNull(characterIndex)
			characterIndex++
		}

		val isAppendNext = characterOrNull != null && group.length < nextGroupLength

		if (isAppendNext) group.append(characterOrNull).also { characterOrNull = null }

		if (group.length == nextGroupLength) {
			groups.add(group.toString())
			group = StringBuilder()
			groupIndex++
		}
	}

	// Every length used: "abcde" with [2,2] gives ["ab","cd"], dropping "e" and adding no empty
	// group.
	if (isAllGroupsFilled) return groups

	if (group.length > 0) {
		groups.add(group.toString())
	}
	else if (toEndWithEmptyGroup) {
		groups.add("")
	}

	return groups
}
