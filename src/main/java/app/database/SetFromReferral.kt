/*
 * When the first part is "i", stores the remaining parts joined by "=" as the link; for example,
 * ["i","a","b"] gives "a=b".
 */
package app.database

class SetFromReferral(
    val parts: List<String>,
    val link: LinkData
) {
    suspend fun setFromReferral() {
        if (parts[0] == "i") {
            link.state.value = parts
                .subList(1, parts.size)
                .joinToString(separator = "=")
        }
    }
}
