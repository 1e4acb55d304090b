package com.dalriza.sanatan.core

import androidx.room.Database
import androidx.room.RoomDatabase
import app.postquery.AdDao
import app.postquery.AddressDao
import app.postquery.AdvertiserDao
import app.postquery.AudioDao
import app.postquery.PostDao

/**
 * Changing the entities requires raising version and adding a migration; the schema is not
 * exported.
 */
@Database(entities = [AudioEntity::class,AdEntity::class,AdvertiserEntity::class,AddressEntity::class,AdStatsEntity::class], version = 1, exportSchema = false)
abstract class SanatanDatabase: RoomDatabase() {
    companion object{
        /**
         * Stays null until assigned, so callers must handle null.
         */
        var instance: SanatanDatabase? = null
    }
    abstract fun getAudioDao(): AudioDao
    abstract fun getAdDao(): AdDao
    abstract fun getAdvertiserDao(): AdvertiserDao
    abstract fun getAddressDao(): AddressDao
    abstract fun getAdStatsDao(): PostDao
}
