/*
 * Ranks groups by how closely the words of a query match their topics. Construction maps each
 * lowercased topic to its groups. search lowercases the query, splits it on spaces and compares
 * every word with every topic by edit distance. Each group then sums the weights of its matching
 * topics.
 */
package app.chat

import com.dalriza.sanatan.data.SanatanGroup
import org.apache.commons.text.similarity.LevenshteinDistance
import java.util.LinkedHashMap

class GroupSearchIndex(
    private val groupList: List<SanatanGroup>
) {
    private val groupsByTopic =
        mutableMapOf<String, MutableList<SanatanGroup>>()
    init {
        // Groups with no topics are never found by a non-empty query. A group listing the same
        // topic twice is added twice and scores double.
        for (group in groupList) {
            val topics = group.topics ?: emptyList()
            for (topic in topics) {
                val key = topic.lowercase()
                groupsByTopic.getOrPut(key) { mutableListOf() }.add(group)
            }
        }
    }

    fun search(query: String): List<SanatanGroup> {
        if (query == "") {
            return groupList
        }
        // With a threshold of 3, distances above 3 come back as -1 and fall to the zero weight.
        val levenshtein = LevenshteinDistance(3)
        val scores = LinkedHashMap<SanatanGroup, Float>()
        for (word in query.lowercase().split(" ")) {
            for ((topic, groups) in groupsByTopic) {
                val distance = levenshtein.apply(word, topic)
                // Exact topic matches dominate; each extra edit weighs far less
                val score = when (distance) {
                    0 -> 100f
                    1 -> 1f
                    2 -> 0.2f
                    3 -> 0.01f
                    else -> 0f
                }
                if (score > 0f) {
                    for (group in groups) {
                        scores[group] = (scores[group] ?: 0f) + score
                    }
                }
            }
        }
        // The sort is stable, so equal scores keep the order in which groups first scored.
        return scores.entries.toList()
            .sortedByDescending { it.value }
            .map { it.key }
    }

}
