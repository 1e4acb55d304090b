/*
 * Pairs a message string with the MediaScreen it belongs to.
 */
package app.chat.media

import com.dalriza.sanatan.data.MediaScreen

data class MediaBoxMessage(val screen: MediaScreen,val msg:String)
