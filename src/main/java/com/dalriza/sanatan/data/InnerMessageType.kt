package com.dalriza.sanatan.data

/**
 * Values 2 to 6 are basic types; 101 to 103 are sticker types.
 */
enum class InnerMessageType(val value: Int) {

    //region Basic
    MESSAGE(2),
    RESERVED(2),
    ALBUM(3),
    GALLERY(4),
    GROUP_PROFILE(5),
    USER_PROFILE(6),
    //endregion


    //region Sticker
    EMOJI(101),
    STICKER_PACK(102),
    STICKER(103)
    //endregion

}
