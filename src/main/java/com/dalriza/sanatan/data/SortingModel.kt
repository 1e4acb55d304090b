/*
 * Learns a per-user linear preference vector from logged click and group-view events, then scores
 * every weighted item and uses those scores to reorder post lists. trainAndPredict drives the
 * flow: it turns events into interaction ratios with getAllInteraction, fits userWeight to the
 * items that have vectors by stochastic gradient descent, and stores a prediction per item in
 * scores. sort and sortScore read scores and interleave the given order with a score-ranked order.
 * userWeight is assigned only inside trainAndPredict, before its first predict call.
 */
package com.dalriza.sanatan.data

import kotlin.math.abs
import kotlin.random.Random

data class SortingModel(
    val weights: ItemWeights
) {
    /**
     * Assigned in trainAndPredict before any predict call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userWeight: DoubleArray

    /**
     * Item id to predicted preference; while empty, sort and sortScore return their input
     * unchanged.
     */
    var scores: Map<String, Double> = emptyMap()

    fun printLog(
        realPredictedPair: Map<String, Double>
    ) {
        weights.items.forEach {
            if (it.id.equals("ringtonecategory", true)) {
            }
        }
    }

    /**
     * Bias plus the dot product with userWeight, e.g. w=[0.5,-1], vec=[2,1], bias 0.1 gives
     * 0.1+1-1=0.1; vec needs at least userWeight.size entries.
     */
    private fun ItemWeight.predict(): Double {
        val x = vec
        var sum = bias
        var i = 0
        val len = userWeight.size
        while (i < len) {
            sum += userWeight[i] * x[i]
            i++
        }
        return sum
    }

    /**
     * Seeds each post with 4 pseudo-views and popularity×4 pseudo-clicks (0.05 if unscored), then
     * adds click and group-view counts; e.g. unscored, 2 clicks, 6 views gives 2.2/10=0.22.
     * Returns empty without a user.
     */
    fun getAllInteraction(): Map<String, Double> {
        val user = Auth.getUser()
        var map = emptyMap<String, Double>()
        if (user != null) {
            val uid = user.get_id()
            val rawEvents =
                PostEventMessage.getEvents(uid)


            val scores = PopularFeeds.getCurrentDayEvents().associateBy { it.get_id() }
            val interaction: MutableMap<String, Interaction> = mutableMapOf()
            var clickCount = 0
            for (e in rawEvents) {
                val ev =
                    interaction.getOrPut(e.post_id) {
                        Interaction(
                            (scores[e.post_id]?.score ?: 0.05) * 4, 4.0,
                        )
                    }

                if (e.ename == PostEventType.CLICK.key) {
                    ev.interaction += e.count
                    clickCount += 1
                } else if (e.ename == PostEventType.GROUP_VIEW.key) {
                    ev.views += e.count
                }
            }
            // Counts click events, not their summed counts, so one event with a large count still
            // yields an empty map.
            if (clickCount > 1) {
                map =
                    interaction.mapValues {
                        // Ratio is clamped to [0,1]; a view total at or below zero maps to 0.
                        if (it.value.views <= 0.0) 0.0 else (it.value.interaction / it.value.views).coerceIn(
                            0.0,
                            1.0
                        )
                    }
            }
        }
        return map
    }

    /**
     * Alternates one post from the given order with one from the score-descending order, sharing
     * one seen-set so each id appears once; e.g. [A,B,C] with C highest gives [A,C,B].
     */
    fun sort(
        posts: List<Post>
    ): List<Post> {
        if (scores.isEmpty()) {
            return posts
        }
        val sortedPosts = posts.sortedWith(compareByDescending { scores[it.get_id()] ?: 0.0 })
        val set = hashSetOf<String>()
        val result = ArrayList<Post>(posts.size)
        var i1 = 0
        var i2 = 0
        while (result.size < posts.size) {
            while (i1 < posts.size) {
                if (set.add(posts[i1].get_id())) {
                    break
                } else {
                    i1++
                }
            }
            if (i1 < posts.size) {
                result.add(posts[i1])
                i1++
            }

            while (i2 < sortedPosts.size) {
                if (set.add(sortedPosts[i2].get_id())) {
                    break
                } else {
                    i2++
                }
            }
            if (i2 < sortedPosts.size) {
                result.add(sortedPosts[i2])
                i2++
            }
            // duplicate ids leave fewer unique posts than the input size
            if (i1 >= posts.size && i2 >= sortedPosts.size) {
                break
            }
        }
        return result
    }


    /**
     * Same interleaving as sort, keyed by the wrapped post's id and keeping the PostWithScore
     * objects.
     */
    fun sortScore(
        posts: List<PostWithScore>
    ): List<PostWithScore> {
        if (scores.isEmpty()) {
            return posts
        }
        val sortedPosts = posts.sortedWith(compareByDescending { scores[it.post.get_id()] ?: 0.0 })
        val set = hashSetOf<String>()
        val result = ArrayList<PostWithScore>(posts.size)
        var i1 = 0
        var i2 = 0
        while (result.size < posts.size) {
            while (i1 < posts.size) {
                if (set.add(posts[i1].post.get_id())) {
                    break
                } else {
                    i1++
                }
            }
            if (i1 < posts.size) {
                result.add(posts[i1])
                i1++
            }

            while (i2 < sortedPosts.size) {
                if (set.add(sortedPosts[i2].post.get_id())) {
                    break
                } else {
                    i2++
                }
            }
            if (i2 < sortedPosts.size) {
                result.add(sortedPosts[i2])
                i2++
            }
            // duplicate ids leave fewer unique posts than the input size
            if (i1 >= posts.size && i2 >= sortedPosts.size) {
                break
            }
        }
        return result
    }

    /**
     * Time of the last accepted training run; calls within 4000 ms of it return at once and keep
     * the old scores.
     */
    var lastTrain = 0L
    fun trainAndPredict() {
        if (System.currentTimeMillis() - lastTrain > 4_000) {
            lastTrain = System.currentTimeMillis()
        } else {
            return
        }

        val labels: Map<String, Double> = getAllInteraction()
        // Clearing scores makes sort and sortScore fall back to the input order.
        if (labels.isEmpty()) {

            scores = emptyMap()
            return
        }
        val epochs: Int = 100
        val thresholdForTolerance: Double =
            1e-20
        val lr: Double = 0.1
        // --- Prepare data ---
        val itemById: Map<String, ItemWeight> = weights.items.associateBy { it.id }
        // Only labelled ids that match an ItemWeight become samples; posts without a weight vector
        // are dropped.
        val data =
            labels.mapNotNull { (id, y) ->
                itemById[id]?.let {
                    Pair(
                        it,
                        y
                    )
                }
            }.toMutableList()
        if (data.isEmpty()) {
            scores = emptyMap()
            return
        }


        // --- Initialize user preference vector ---
        val w = DoubleArray(weights.dimension)
        val random = Random
        for (i in w.indices) {
            var randomValue = random.nextDouble()
            // Maps [0,1) onto [-0.1,0.1); the next check pulls any rounding up to 0.1 back below
            // it.
            randomValue = randomValue * (0.1 - -0.1) + -0.1
            if (randomValue >= 0.1) {
                randomValue = Math.nextAfter(0.1, Double.NEGATIVE_INFINITY)
            }
            w[i] = randomValue
        }
        userWeight = w
        var epoch = 0
        var previousMSE = Double.MAX_VALUE
        var shouldTerminate = false

        while (!shouldTerminate) {
            data.shuffle()

            // --- Train on all samples ---
            var sse = 0.0

            // Each sample moves every weight by -x[i]*error*lr while bias stays fixed; e.g.
            // vec=[1,0], w=[0,0], bias 0, y=0.5 gives error -0.5 and w[0]=0.05.
            data.forEach { (item, y) ->
                val e = item.predict() - y
                val x = item.vec
                for (i in userWeight.indices) { // update user preference
                    userWeight[i] -= x[i] * e * lr
                }

                sse += e * e
            }


            // MSE
            sse /= data.size.toDouble()
            // check termination
            if (abs(previousMSE - sse) < thresholdForTolerance) {
                shouldTerminate = true
            } else if (epoch == epochs) {
                shouldTerminate = true
            } else {
                previousMSE = sse
                epoch += 1
            }
        }
        // Scores cover every item in weights, including ones with no interaction label.
        val newScores = HashMap<String, Double>(weights.items.size)
        for (item in weights.items) {
            newScores[item.id] = item.predict()
        }
        scores = newScores
        printLog(labels)
    }
}
