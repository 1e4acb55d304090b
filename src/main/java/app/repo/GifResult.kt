/*
 * Paging state for one query: the next-page cursor, the observable GIF list and an in-flight flag.
 */
package app.repo

import androidx.lifecycle.MutableLiveData
import com.dalriza.sanatan.data.GifObject

data class GifResult(
    var next: String = "",
    val liveData: MutableLiveData<List<GifObject>> = MutableLiveData(emptyList()),
    var running: Boolean = false
)
