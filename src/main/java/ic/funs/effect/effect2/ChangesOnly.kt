/*
 * Builds a two-argument change filter. The wrapped callback fires on the first call and then
 * whenever either argument differs, by equals, from the last forwarded pair. Each returned lambda
 * keeps its own captured state, so separate wrappers never share history.
 */
package ic.funs.effect.effect2

inline fun <Arg1, Arg2> ChangesOnly(noinline f: (Arg1, Arg2) -> Unit): (Arg1, Arg2) -> Unit {
	var isAlreadyCalled = false
	var previousArg1: Arg1? = null
    var previousArg2: Arg2? = null
	return { element1, element2 ->
		if (isAlreadyCalled) {
			// For example, after (1, a), a call with (1, b) fires because the second argument
			// changed, and (1, b) again is skipped.
			if ((element1 != previousArg1) || (element2 != previousArg2)) {
                previousArg1 = element1
                previousArg2 = element2
                f(element1, element2)
			}
		} else {
			isAlreadyCalled = true
            previousArg1 = element1
            previousArg2 = element2
			f(element1, element2)
		}
	}
}

inline fun <Arg1, Arg2> ((Arg1, Arg2) -> Unit).changesOnly(): (Arg1, Arg2) -> Unit {
    var isAlreadyCalled = false
    var previousArg1: Arg1? = null
    var previousArg2: Arg2? = null
    return { element1, element2 ->
        if (isAlreadyCalled) {
            if ((element1 != previousArg1) || (element2 != previousArg2)) {
                previousArg1 = element1
                previousArg2 = element2
                this(element1, element2)
            }
        } else {
            isAlreadyCalled = true
            previousArg1 = element1
            previousArg2 = element2
            this(element1, element2)
        }
    }
}
