package com.dalriza.sanatan.data

/**
 * The fifth MemberMeta argument is always null here.
 */
fun User.toMemberMeta() = MemberMeta(user_name, phone, dfile_id, name, null)
