/*
 * Gson type token keeping List<Post> as the target type for deserialization.
 */
package app.repo

import com.dalriza.sanatan.data.Post
import com.google.gson.reflect.TypeToken

class PostListType : TypeToken<List<Post>>()
