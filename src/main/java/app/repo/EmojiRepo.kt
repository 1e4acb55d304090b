package app.repo

import app.postquery.AddressDao
import com.dalriza.sanatan.core.SanatanDatabase
import com.dalriza.sanatan.data.EntityUsage

object EmojiRepo {

    private val usageDao: AddressDao = SanatanDatabase.db.getAddressDao()

    val emojis = listOf(
        "🙏", "🌺", "🛕", "🕉️", "🪔", "🚩", "📿"
    )

    // Increments the stored usage count of an emoji, creating the entry on first use
    suspend fun recordUsage(userId: Long, emoji: String) {
        // The lookup uses the emoji alone, so a stored entry is reused whatever the userId.
        val existing = usageDao.getUsage(emoji)
        // A new entry starts at 0, so first use stores a count of 1.
        val usage = existing ?: EntityUsage(emoji, userId, "Emoji", 0)
        usage.count++
        usageDao.upsert(usage)
    }
}
