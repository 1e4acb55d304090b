/*
 * Holds a member's name and phone. Equality and hashing use only the phone, so two entries with
 * the same phone count as one in sets and maps.
 */
package com.dalriza.sanatan.data

data class MemberDetails(
    val name:String,
    val phone: String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberDetails) return false
        return phone == other.phone
    }

    override fun hashCode(): Int {
        return phone.hashCode()
    }
}
