/*
 * Both forms wrap a callback so that it fires on the first call and then only when the argument
 * differs, by equals, from the last forwarded one.
 */
package ic.funs.effect.effect1

inline fun <Arg> ChangesOnly(noinline f: (Arg) -> Unit): (Arg) -> Unit {
	// The flag lets a first null argument still fire, since previousArg starts as null.
	var isAlreadyCalled = false
	var previousArg: Arg? = null
	return { element ->
		if (isAlreadyCalled) {
			if (element != previousArg) {
                previousArg = element
                f(element)
			}
		} else {
			isAlreadyCalled = true
            previousArg = element
			f(element)
		}
	}
}

inline fun <Arg> ((Arg) -> Unit).changesOnly(): (Arg) -> Unit {
    var isAlreadyCalled = false
    var previousArg: Arg? = null
    return { element ->
        if (isAlreadyCalled) {
            if (element != previousArg) {
                previousArg = element
                this(element)
            }
        } else {
            isAlreadyCalled = true
            previousArg = element
            this(element)
        }
    }
}
