package S4

import X4.f_2

/** Called with the current [j_2] chain. */
interface h_2 {
    /**
     * Handles one step with the current chain; the result is untyped.
     */
    suspend fun a(chain: j_2): Any

    interface a_2 {
        fun a(): f_2
    }
}
