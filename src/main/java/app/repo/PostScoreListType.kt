/*
 * Gson type token for a nullable list whose PostScore entries may be null.
 */
package app.repo

import com.dalriza.sanatan.data.PostScore
import com.google.gson.reflect.TypeToken

class PostScoreListType : TypeToken<List<PostScore?>?>()
