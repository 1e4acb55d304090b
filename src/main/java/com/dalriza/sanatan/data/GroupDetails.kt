/*
 * Joins a group with its members through the GroupMember junction and derives member views lazily,
 * once per instance. groupMembers keeps only invited and joined members, sorted by lowercase name.
 * groupMap, isAdmin and the delivery and seen maxima build on that filtered list, while the online
 * count uses every member.
 */
package com.dalriza.sanatan.data

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import session.SessionManager

data class GroupDetails(
    @Embedded val group: Group,
    @Relation(
        entity = UserEntry::class,
        parentColumn = "_id",
        entityColumn = "_id",
        associateBy = Junction(
            value = GroupMember::class,
            parentColumn = "g_id",
            entityColumn = "user_id"
        )
    )
    val allGroupMember: List<GroupMember>
) {
    val groupMembers by lazy {
        allGroupMember.filter { it.state == GroupState.INVITED.value || it.state == GroupState.JOINED.value }
            .sortedBy { it.name.lowercase() }
    }

    val membersOnlineCount by lazy {
        allGroupMember.filter { it.online > 0 }.size
    }

    val groupMap by lazy { groupMembers.associateBy { it.user_id } }

    fun isAdmin(id: Long): Boolean {
        // Members in any other state are missing from groupMap, so isAdmin returns false for them.
        return groupMap[id]?.role == GroupRole.ADMIN.value
    }

    // Latest delivery time among the other members; 0 when there is none
    val maxDeliveredTime by lazy {
        // Gives 0 when there is no current user.
        SessionManager.currentUser()?._id?.let { id ->
            try {
                // maxOf throws on an empty list, for example when the current user is the only
                // member, and the catch turns that into 0.
                groupMembers.filter { it.user_id != id }.maxOf { it.last_msg_delivered }
            } catch (e: Exception) {
                0L
            }
        } ?: 0L
    }

    // Latest seen time among the other members; 0 when there is none
    val maxSeenTime by lazy {
        SessionManager.currentUser()?._id?.let { id ->
            try {
                groupMembers.filter { it.user_id != id }.maxOf { it.last_msg_seen }
            } catch (e: Exception) {
                0L
            }
        } ?: 0L
    }
}
