/*
 * Flattens a named list of string-to-boolean maps into one ordered list of key-value pairs,
 * keeping repeated keys from different maps.
 */
package com.dalriza.sanatan.data

data class VipProperty(val name:String,val properties: List<Map<String,Boolean>>) {

    fun propertyPair(): MutableList<Pair<String, Boolean>> {

        val mutableList= mutableListOf<Pair<String,Boolean>>()
        properties.forEach { prop ->
            prop.forEach {
                mutableList.add(Pair(it.key,it.value))
            }
        }
        return mutableList
    }

}
