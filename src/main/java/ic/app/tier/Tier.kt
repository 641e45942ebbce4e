package ic.app.tier

/**
 * Stage of the build the app runs as; every tier but Production runs the debug checks.
 */
enum class Tier {

	Debug, Development, Stage, Production

}
