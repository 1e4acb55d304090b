package app.converter

/**
 * Room type converter for topic lists, stored as one space-separated string (the inserters join
 * with " ").
 */
class TopicsConverter {
    companion object {
        @JvmStatic
        fun fromString(value: String?): List<String>? = value?.split(" ")?.filter { it.isNotEmpty() }
    }
}
