package app.repo

import com.dalriza.sanatan.data.PostWithScore

/**
 * Feed order: the post [firstPost] first (a reel link opens at it), then by score, highest first;
 * scores in the same [tolerance]-wide band keep their given order.
 */
class PostComparator(
    private val firstPost: String,
    private val repo: PostActionRepo,
    private val tolerance: Double,
) : Comparator<PostWithScore> {
    override fun compare(a: PostWithScore, b: PostWithScore): Int {
        if (a.post._id == firstPost && b.post._id != firstPost) return -1
        if (b.post._id == firstPost && a.post._id != firstPost) return 1
        val sa = a.score?.postScore ?: 0.0
        val sb = b.score?.postScore ?: 0.0
        val ka = if (tolerance > 0) kotlin.math.floor(sa / tolerance) else sa
        val kb = if (tolerance > 0) kotlin.math.floor(sb / tolerance) else sb
        return kb.compareTo(ka)
    }
}
