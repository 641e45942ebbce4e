/*
 * Renders a byte count in the largest binary unit it reaches, truncating, so 1,536 gives "1 Kb".
 */
package ic.util.text.numbers

fun formatMemoryAmount(amount: Long): String {
	return if (amount < 1_024) "$amount B"
    else if (amount < 1_048_576) "${amount / 1_024} Kb"
    else if (amount < 1_073_741_824) "${amount / 1_048_576} Mb"
    else "${amount / 1_073_741_824} Gb"
}
