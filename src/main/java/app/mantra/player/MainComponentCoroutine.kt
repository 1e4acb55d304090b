/*
 * Runs the player's onScreenLaunched when invoked as a suspend call.
 */
package app.mantra.player

class MainComponentCoroutine(private val player: MantraPlayer)
{
    suspend operator fun invoke() {
        player.onScreenLaunched()
    }
}
