/*
 * A Dfile owned by a user, adding a type code, an owner id and timestamps stored as doubles.
 */
package com.dalriza.sanatan.data

data class UserDfile(
    override val _id: String,
    override val content_type: String,
    override val data: String,
    override var downloadState: Int,
    val type: Int,
    val user_id: Long,
    val created_at: Double,
    val updated_at: Double
) : Dfile(_id, content_type, data, downloadState) {
    override fun markStable() {
        //nothing to mark
    }

    companion object {
        /**
         * Shared placeholder with id "EMPTY_FILE", empty content, downloadState 1 and type 1.
         */
        val EMPTY_FILE = UserDfile("EMPTY_FILE", "", "", 1, 1, 0, 1.0, 1.0)
    }

}
