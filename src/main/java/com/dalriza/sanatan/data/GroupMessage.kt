package com.dalriza.sanatan.data

import com.google.gson.Gson

data class GroupMessage(
    val _id: String,
    val group_id: String,
    val msg: String,
    val user_id: Long,
    val user_name:String,
    val dfile_id: String?,
    val created_at: Double,
    val updated_at: Double,
    val deleted: Boolean,
    var reply_id:String? = null,
    var msg_type:String = "",
    var localMeta:String?=null,
    var meta:String?=null
){
    // Parsed once from the JSON in meta; null when there is no meta.
    val messageMeta: MessageMeta? by lazy{
        // Lazy, so meta is read only on first access; later assignments to the var meta are not
        // reflected.
        this.meta?.let {
            Gson().fromJson(it, MessageMeta::class.java) as MessageMeta?
        }
    }
}
