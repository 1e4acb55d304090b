package com.dalriza.sanatan.data

import com.google.gson.Gson

data class Message(
    override var _id: String,
    override val content_type: String,
    override var data: String,
    override var downloadState:Int = DownloadState.TO_DOWNLOAD.value,
    var type:Int,
    var flag: Int,
    var sender: Long, // id of the user who sent message
    var group_id: Long, // Id of the group on which the message was posted
    var created_at: Long,
    var updated_at: Long,
    var msg_for: Long = 0L, // Direct the message to a particular user with `userId`
    var state: Int, // Message State: Normal, Edited, Deleted
    var messageType: Int,
    var reply_id: String?=null,
    val parent_id: String?=null,

    var meta: String?= null,
    var localMeta: String? = null): Dfile(_id, content_type, data,downloadState) {

    companion object {
        /**
         * One shared instance whose fields are mutable vars, so a change to it is seen everywhere.
         */
        val EMPTY_MESSAGE = Message("0","","",0,0,0,
            0,0,0,0,0,0,0,"","")
    }

    override fun markStable() {}
    fun getAlbum(): Album? {
        return when (messageType) {
            InnerMessageType.ALBUM.value -> {
                Album.fromString(data)
            }
            else ->{
                null
            }
        }
    }
    fun getMessage(): String {
        return data
    }
    /**
     * Text messages return their body; other content types return the file type's display name.
     */
    fun getMessageString():String{
        return if(content_type == "text"){
            data
        }else{
            return FileType.getType(content_type).displayName
        }
    }

     /**
      * Parsed once on first access; later changes to meta are not reflected, and null meta gives
      * null.
      */
     val messageMeta by lazy{
         meta?.let{
             Gson().fromJson(meta, MessageMeta::class.java)
         }
     }

}
