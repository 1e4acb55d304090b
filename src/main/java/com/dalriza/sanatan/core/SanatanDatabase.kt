/*
 * Declares the Room database over nine entity classes at schema version 2, with abstract DAO
 * getters that Room implements. One built instance is kept in the companion so that code anywhere
 * in the app can reach it.
 */
package com.dalriza.sanatan.core

import androidx.room.Database
import androidx.room.RoomDatabase
import app.postquery.AdDao
import app.postquery.AddressDao
import app.postquery.AdvertiserDao
import app.postquery.AudioDao
import app.postquery.PostDao
import com.dalriza.sanatan.data.EntityUsage
import com.dalriza.sanatan.data.Follower
import com.dalriza.sanatan.data.GroupMember
import com.dalriza.sanatan.data.GroupMessage
import com.dalriza.sanatan.data.GroupQuestion
import com.dalriza.sanatan.data.Post
import com.dalriza.sanatan.data.PostEvent
import com.dalriza.sanatan.data.PostScore
import com.dalriza.sanatan.data.SanatanGroup

@Database(entities = [Post::class,Follower::class,SanatanGroup::class,GroupMessage::class,GroupMember::class,EntityUsage::class,GroupQuestion::class,PostEvent::class,PostScore::class], version = 2, exportSchema = false)
abstract class SanatanDatabase: RoomDatabase() {
    companion object{
        /**
         * Stays null until assigned; reading db before then throws a NullPointerException from the
         * !! operator.
         */
        var instance: SanatanDatabase? = null

        /**
         * The repositories' name for instance, once SanatanApplication has built it.
         */
        val db: SanatanDatabase get() = instance!!
    }
    abstract fun getAudioDao(): AudioDao
    abstract fun getAdDao(): AdDao
    abstract fun getAdvertiserDao(): AdvertiserDao
    abstract fun getAddressDao(): AddressDao
    abstract fun getAdStatsDao(): PostDao
}
