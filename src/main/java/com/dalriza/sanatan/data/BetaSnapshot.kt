/*
 * Holds one scoring snapshot, named by URL and timestamp, whose kind and per-label value pairs are
 * set after construction through populateKind and populateData. Both fields are transient, so they
 * must be filled in before scoring. getItemWiseScore treats the GLOBAL snapshot's pairs as priors.
 * For each label it draws a random sample and then rescales it by every other snapshot's own
 * sample, relative to that prior and raised to that kind's weight. sample produces each of these
 * draws from a two-element parameter list.
 */
package com.dalriza.sanatan.data

import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt
import unnamed.gi3
import unnamed.hb4
import unnamed.uua
import unnamed.w7a
import unnamed.wi0
import unnamed.xn7

data class BetaSnapshot(
    val url: String,
    val timestamp: Double,
    @Transient var kind: SNAPSHOT_KIND?=null,
    @Transient var data: Map<String, List<Double>>? = mapOf()
) {

    companion object {
        fun getItemWiseScore(
            snapshots: List<BetaSnapshot>
        ): Map<String, Double> {

            // If any snapshot has a null kind, the whole result is empty. When two snapshots share
            // a kind, only the last one is kept.
            val byKind = snapshots.associateBy { it.kind ?: return emptyMap() }
            // There is no score without a GLOBAL snapshot carrying data.
            val globalData = byKind[SNAPSHOT_KIND.GLOBAL]?.data ?: return emptyMap()

            val labeledPosterior = byKind.filterKeys {
                it != SNAPSHOT_KIND.GLOBAL
            }

            // The result has one entry per label in the global data. Labels that appear only in
            // other snapshots are ignored.
            return globalData.mapValuesTo(HashMap<String, Double>(globalData.size)) { (labelKey, values) ->
                val prior = sample(values)

                labeledPosterior.entries.fold(prior) { score, (kind, snapshot) ->
                    val pLocal = snapshot.data?.get(labelKey) ?: return@fold score
                    val sample = sample(pLocal)
                    // For example, with a prior of 0.2, a local sample of 0.4 and a weight of 0.5,
                    // the score becomes 0.2 × 2^0.5 ≈ 0.283. Further kinds multiply in the same
                    // way.
                    score * (sample / prior).pow(kind.weight)
                }
            }
        }


        // Draws a Beta(list[0], list[1]) sample with Cheng's rejection algorithms, floored at 1e-9
        fun sample(list: List<Double>): Double {
            // The list needs at least two entries, or indexing throws.
            val alpha = list[0]
            val beta = list[1]

            val random: wi0 = uua()
            val min = gi3.d(alpha, beta)
            val max = max(alpha, beta)

            var sample = 0.0
            if (min > 1.0) {
                val sum = min + max
                val scale = sqrt((sum - 2.0) / (2.0 * min * max - sum))
                val gamma = 1.0 / scale + min
                var w = 0.0
                var r = 0.0
                var s = 0.0
                var t = 0.0
                do {
                    val u1 = random.b()
                    val u2 = random.b()
                    val v = (gi3.b(u1, null) - gi3.c(-u1)) * scale
                    w = gi3.a(v) * min
                    val z = u1 * u1 * u2
                    r = v * gamma - 1.3862944
                    s = min + r - w
                    if (s + 2.609438 >= 5.0 * z) {
                        break
                    }
                    t = gi3.b(z, null)
                } while (!(s >= t) && (gi3.b(sum, null) - gi3.b(max + w, null)) * sum + r < t)
                val clamped = gi3.d(w, Double.MAX_VALUE)
                sample = if (xn7.a(min, alpha)) {
                    clamped / (max + clamped)
                } else {
                    max / (clamped + max)
                }
            } else {
                val sum = max + min
                val invMin = 1.0 / min
                val delta = max + 1.0 - min
                val k2 = (0.25 / delta + 0.5) * min + 0.25
                val k1 = (0.0416667 * min + 0.0138889) * delta / (max * invMin - 0.777778)
                while (true) {
                    val u1 = random.b()
                    val u2 = random.b()
                    val y = u1 * u2
                    val z = u1 * y
                    val v = (gi3.b(u1, null) - gi3.c(-u1)) * invMin
                    val w = gi3.a(v) * max
                    val needsTest: Boolean
                    if (u1 < 0.5) {
                        if (u2 * 0.25 + z - y >= k1) continue
                        needsTest = true
                    } else {
                        needsTest = !(z <= 0.25)
                        if (needsTest && z >= k2) continue
                    }
                    if (needsTest &&
                        !((gi3.b(sum, null) - gi3.b(min + w, null) + v) * sum - 1.3862944 >= gi3.b(z, null))
                    ) continue
                    val clamped = gi3.d(w, Double.MAX_VALUE)
                    sample = if (xn7.a(max, alpha)) {
                        clamped / (min + clamped)
                    } else {
                        min / (min + clamped)
                    }
                    break
                }
            }

            // The floor keeps every result positive, so dividing by the prior in getItemWiseScore
            // never divides by zero.
            if(sample < 1e-9) {
                return 1e-9
            }
            return sample
        }
    }

    /**
     * Replaces any earlier data with the label-to-values map read from jsonString, which
     * getItemWiseScore later reads.
     */
    fun populateData(jsonString: String) {
        data = hb4().e(jsonString, object : w7a<Map<String, List<Double>>>() {}.getType())
    }

    /**
     * Scoring needs kind to be non-null.
     */
    fun populateKind(kind: String) {
        this.kind = toKind(kind)
    }
}
