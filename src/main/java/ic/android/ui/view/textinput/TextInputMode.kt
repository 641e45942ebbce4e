/*
 * Defines the text input modes as singleton objects, each with a fixed numeric id. Ids map back to
 * modes by a linear search over the companion's list.
 */
package ic.android.ui.view.textinput

import ic.base.throwables.NotExistsException
import ic.struct.list.List

sealed class TextInputMode {


    abstract val id: Int


    object Normal : TextInputMode() {

        override val id get() = 0

    }


    object Number : TextInputMode() {

        override val id get() = 1

    }


    object PersonName : TextInputMode() {

        override val id get() = 2

    }


    object Email : TextInputMode() {

        override val id get() = 3

    }


    companion object {


        /**
         * Builds a new list on every access, in the order Normal, Number, PersonName, Email.
         */
        val all: List<TextInputMode>
            get() = List(
                Normal,
                Number,
                PersonName,
                Email
            )


        /**
         * Looks up a mode by id, e.g. 2 gives PersonName. An unknown id ends in a
         * RuntimeException, because the NotExistsException thrown inside is caught and rethrown as
         * that.
         */
        fun byId(id: Int): TextInputMode {
            try {
                val all = all
                for (index in 0L until all.length) {
                    val mode = all.get(index)
                    if (mode.id == id) return mode
                }
                throw NotExistsException
            } catch (e: NotExistsException) {
                throw RuntimeException()
            }
        }


    }


}
