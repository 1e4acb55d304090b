/*
 * A mutable link-preview record whose toString prints the image field as image_url.
 */
package app.chat.media

data class LinkMetaData(
    var url: String,
    var title: String,
    var imageUrl: String,
    var desc: String,
) {
    override fun toString(): String {
        return "MetaData(url=$url, title=$title, image_url=$imageUrl, desc=$desc)"
    }
}
