/*
 * Abstract class exposing four DAO getters and one shared, nullable instance held in its
 * companion.
 */
package com.dalriza.sanatan.dao

import e8.p_2
import ta.ActionDao
import ta.PostDao
import ta.TopicDao
import ta.UserFileDao

abstract class GroupXDatabase : p_2() {
	/**
	 * The return types, not the getter names, say which DAO each getter yields.
	 */
	abstract fun getGroupDao(): PostDao
	abstract fun getMemberDao(): ActionDao
	abstract fun getChatDao(): UserFileDao
	abstract fun getMessageDao(): TopicDao
	
	companion object {
		var instance: GroupXDatabase? = null
	}
}
