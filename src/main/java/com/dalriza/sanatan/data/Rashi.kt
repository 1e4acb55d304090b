/*
 * Lists twelve zodiac signs, each tied to a drawable resource, with a lookup by constant name.
 */
package com.dalriza.sanatan.data

import androidx.annotation.DrawableRes
import com.dalriza.sanatan.R

enum class Rashi(
    @DrawableRes val image: Int
) {
    ARIES(R.drawable.ic_aries),
    TAURUS(R.drawable.ic_taurus),
    GEMINI(R.drawable.ic_gemini),
    CANCER(R.drawable.ic_cancer),
    LEO(R.drawable.ic_leo),
    VIRGO(R.drawable.ic_virgo),
    LIBRA(R.drawable.ic_libra),
    SCORPIO(R.drawable.ic_scorpio),
    SAGITTARIUS(R.drawable.ic_sagittarius),
    CAPRICORN(R.drawable.ic_capricorn),
    AQUARIUS(R.drawable.ic_aquarius),
    PISCES(R.drawable.ic_pisces);

    companion object {
        /**
         * Keys are the exact uppercase constant names, so "ARIES" matches but "Aries" returns null
         * from get.
         */
        val allRashi = entries.associateBy { it.name }
    }
}
