package ic.app

/**
 * The arguments the app was started with, as one string; AApp.run hands them to implRun.
 */
var appArgs: String = ""
