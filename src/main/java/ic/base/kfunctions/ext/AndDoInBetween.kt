package ic.base.kfunctions.ext

fun <Arg> ((Arg) -> Unit).andDoInBetween (

	doInBetween : () -> Unit

) : ((Arg) -> Unit)

	{

		return run {
			var hasInvokedAtLeastOnce = false
			// doInBetween runs before every call except the first one
			{ arg : Arg ->
				if (hasInvokedAtLeastOnce) {
					doInBetween()
				} else {
					hasInvokedAtLeastOnce = true
				}
				this(arg)
			}
		}
	}
