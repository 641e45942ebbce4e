package ic.util.auth

import ic.struct.list.List
import ic.text.Text
import ic.text.concat.ConcatText

class UrlAndAuth(val url: String, val auth: BasicAuth<String?, String?>) {

    companion object {

        fun fromRawUrl(rawUrl: String): UrlAndAuth {

            val string = Text(rawUrl)

            // For https the eight scheme characters are skipped directly; for other input the
            // scheme is searched for before the '@'.
            return if (string.startsWith("https://")) {
                if (string.contains('@')) {
                    val input = string.newIterator()
                    input.read(8)
                    val beforeAt = input.readTill('@')
                    // Text before the first ':' becomes the username and the remainder becomes the
                    // password; with no ':', the password is null.
                    val (username, password) = if (beforeAt.contains(':')) {
                        val input = beforeAt.newIterator()
                        val username = input.readTill(':').toString()
                        val password = input.read().toString()
                        Pair(username, password)
                    } else {
                        Pair(beforeAt.toString(), null)
                    }
                    // The https prefix is put back in front of whatever follows the '@'.
                    val url = ConcatText(List(Text("https://"), input.read()), "").toString()
                    UrlAndAuth(url, BasicAuth(username, password))
                } else UrlAndAuth(rawUrl, BasicAuth(null, null))
            } else {
                if (string.contains('@')) {
                    val input = string.newIterator()
                    val schemeEnd = rawUrl.indexOf("://")
                    // A scheme counts only when "://" appears before the first '@'; for example
                    // "u:p@h" yields an empty scheme, so everything before the '@' is read as
                    // credentials.
                    val scheme = if (schemeEnd in 0 until rawUrl.indexOf('@')) rawUrl.substring(0, schemeEnd + 3) else ""
                    if (scheme.isNotEmpty()) input.read(scheme.length)
                    val beforeAt = input.readTill('@')
                    val (username, password) = if (beforeAt.contains(':')) {
                        val input = beforeAt.newIterator()
                        val username = input.readTill(':').toString()
                        val password = input.read().toString()
                        Pair(username, password)
                    } else {
                        Pair(beforeAt.toString(), null)
                    }
                    // Here the url is any scheme found before the credentials, then the text after '@'.
                    val url = scheme + input.read().toString()
                    UrlAndAuth(url, BasicAuth(username, password))
                } else UrlAndAuth(rawUrl, BasicAuth(null, null))
            }

        }

    }

}
