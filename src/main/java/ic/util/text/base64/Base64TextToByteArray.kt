/*
 * Decodes base64 Text to bytes by converting it to a String and passing that to
 * base64StringToByteArray.
 */
package ic.util.text.base64

import ic.text.Text

fun base64TextToByteArray(base64Text: Text) = base64StringToByteArray(base64Text.toString())
