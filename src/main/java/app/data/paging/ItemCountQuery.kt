/*
 * Runs the stored SQL as a prepared statement on a Transactor through a ChatInputHandler,
 * returning its untyped result.
 */
package app.data.paging

import androidx.room.RoomRawQuery
import androidx.room.Transactor
import app.chat.ChatInputHandler

internal class ItemCountQuery(
    private val sql: String,
    private val query: RoomRawQuery
) {
    suspend operator fun invoke(db: Transactor): Any? {
        return db.usePrepared(sql, ChatInputHandler(4, query))
    }
}
