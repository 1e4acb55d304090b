/*
 * One helper checks whether a string equals another, either as it stands or inside a single outer
 * pair of parentheses. The other renders a collection as an indented, comma-separated block closed
 * with a brace.
 */
package app.text


fun matchesWrapped(current: String, plain: String?): Boolean {
    if (current == plain) return true
    if (current.isEmpty()) return false
    
    var depth = 0
    var index = 0
    
    for (c in current) {
        // index is incremented here, so inside the loop it is one past c's position.
        if (index++ == 0 && c != '(') return false
        when (c) {
            '(' -> depth++
            ')' -> {
                // The outer parenthesis may only close at the last character
                if (--depth == 0 && index - 1 != current.length - 1) return false
            }
        }
    }

    // Unbalanced input such as "((a)" ends with depth 1 and is rejected.
    if (depth != 0) return false

    // Example: "( x )" matches plain "x", while "(a)(b)" already fails at its first ')'.
    return current
        .substring(1, current.length - 1)
        .trim() == plain
}

/**
 * An empty collection yields " }" without calling prependIndent.
 */
fun formatEntries(collection: Collection<*>): String =
    if (collection.isNotEmpty())
        (
            collection.joinToString(
                prefix = "\n",
                separator = ",\n",
                postfix = "\n"
            )
        ).prependIndent() + "},"
    else
        " }"
