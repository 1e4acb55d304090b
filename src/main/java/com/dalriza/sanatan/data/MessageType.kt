/*
 * Assigns each message kind a numeric code, grouped in hundreds by area: group info from 1, member
 * info from 101, message info from 201, sub-rooms from 301 and time sync at 401. The companion map
 * turns a received code back into its type.
 */
package com.dalriza.sanatan.data

enum class MessageType(val value: Int, val hasId: Boolean = false) {
    GROUP_INFO(1),
    GROUP_INFO_FETCH(2),
    GROUP_INFO_GET(3),
    GROUP_INFO_END(4),
    GROUP_INFO_CREATE(5),
    GROUP_INFO_UPDATE(6),
    GROUP_INFO_META(7),
    GROUP_INFO_V2(8),
    GROUP_INFO_FETCH_V2(9),
    GROUP_INFO_SUPER_CREATE(10),
    GROUP_INFO_SUPER_CREATE_CHILD(11),

    MEMBER_INFO(101),
    MEMBER_INFO_FETCH(102),
    MEMBER_INFO_GET(103),
    MEMBER_INFO_END(104),
    MEMBER_INFO_ADD(105),
    MEMBER_INFO_REMOVE(106),
    MEMBER_INFO_LEAVE(107),
    MEMBER_INFO_CHANGE_ROLE(108),
    MEMBER_INFO_ACCEPT_REJECT(109),
    MEMBER_INFO_REQUEST(110),
    MEMBER_INFO_UPDATE(111),
    MEMBER_INFO_UPDATE_MSG_DELIVERED(112),
    MEMBER_INFO_UPDATE_MSG_SEEN(113),
    MEMBER_INFO_UPDATE_GALLERY_SEEN(114),
    MEMBER_INFO_UPDATE_ONLINE(115),
    MEMBER_INFO_UPDATE_OFFLINE(116),

    MESSAGE_INFO(201),
    MESSAGE_INFO_FETCH(202),
    MESSAGE_INFO_GET(203),
    MESSAGE_INFO_END(204),

    SUB_ROOM_CREATE(301),
    SUB_ROOM_JOIN(302),
    SUB_ROOM_LEAVE(303),
    SUB_ROOM_SET_DATA(304),
    SUB_ROOM_FETCH(305),
    /**
     * The only entry that sets hasId; every other entry keeps the default false.
     */
    SUB_ROOM_META_DATA(306, hasId = true),
    SUB_ROOM_META_INFO(307),
    SUB_ROOM_REMOVE(308),

    SYNC_TIME(401),
    ;

    /**
     * Every code is distinct, so associateBy keeps one entry per code, and looking up an unlisted
     * code gives null.
     */
    companion object {
        // Looks up a message type by its numeric value
        val reverseMap = entries.associateBy(MessageType::value)
    }
}
