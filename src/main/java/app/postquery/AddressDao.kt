package app.postquery

import com.dalriza.sanatan.data.EntityUsage

/** Emoji usage counts (entity_usage table); implemented by [EntityUsageDao_Impl]. */
interface AddressDao {
    suspend fun getUsage(id: String): EntityUsage?
    suspend fun upsert(usage: EntityUsage)
    suspend fun getAllUsage(): List<String?>
}
