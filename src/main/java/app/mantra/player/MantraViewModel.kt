/*
 * Holds one app-wide mantra queue and drives GlobalAudioPlayer from it, exposing Compose state
 * such as currentPost and playbackPosition to the UI. setQueue stores a list and calls
 * startPlayback, which resets the repeat count, installs a fresh ImageViewerState whose onDismiss
 * calls countRepeat, and loads the post's exported audio URI. When no URI is available yet, the
 * post is queued for download and its PostRepo LiveData observed, and onChanged starts the audio
 * if that post is still current. countRepeat rings a bell per repeat and advances at
 * targetRepetitions, and playNext and playPrevious wrap around the list.
 */
package app.mantra.player

import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dalriza.sanatan.R
import com.dalriza.sanatan.SanatanApplication
import com.dalriza.sanatan.core.AudioPlayerService
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import app.repo.PostRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import app.database.UploadDownloadManager
import app.dfile.viewer.DownloadedDfile
import app.dfile.viewer.GlobalAudioPlayer
import app.dfile.viewer.ImageViewerState

/**
 * The object is itself the Observer registered on every LiveData it waits on, so onChanged
 * receives updates for any queued post.
 */
class MantraPlayerViewModel : Observer<Post?>{

    private var currentIndex = 0
    /**
     * Null before setQueue and after stopPlayback; writes recompose whatever reads it.
     */
    val currentPost = mutableStateOf<Post?>(null)
    /**
     * setQueue assigns the caller's list reference, and onChanged writes downloadState onto the
     * Post objects inside it.
     */
    private var mantraList: List<Post> = mutableListOf()
    val isStopped = mutableStateOf(false)

    private val isPlaying = mutableStateOf(false)
    /**
     * A count of finished repeats for the current post, not a time offset: startPlayback sets it
     * to 0 and countRepeat adds 1.
     */
    val playbackPosition = mutableStateOf(0)

    val isPreparing = mutableStateOf(false)

    /**
     * Repeats per post before countRepeat calls playNext.
     */
    val targetRepetitions = mutableStateOf(108)


    companion object {
        @JvmField val instance = MantraPlayerViewModel()

        // A null post leaves queue and playback untouched; otherwise the list replaces the old
        // queue and the post starts playing whether or not it is in the list.
        fun setQueue(list: List<Post>, post: Post?) {
            post?.let {
                instance.mantraList = list
                instance.currentPost.value = it

                Log.d("MantraViewModel", "Queue refreshed with post ID: ${it._id}")
                instance.startPlayback(it)
                instance.setPlaying(true)
            }
        }

        @JvmStatic fun playBell() {
            Log.d("MantraViewModel", "Playing ghanti")
            // Play the ghanti sound
            val instance = SanatanApplication.instance
            // Each call makes its own MediaPlayer, so bells can overlap; the completion listener
            // releases it once the sound ends.
            val mediaPlayer = MediaPlayer.create(instance.applicationContext, R.raw.ghanti)
            // Both channels get 1 - log(40)/log(100), about 1 - 0.80 = 0.20.
            mediaPlayer.setVolume(
                (1 - Math.log(40.0) / Math.log(100.0)).toFloat(),
                (1 - Math.log(40.0) / Math.log(100.0)).toFloat()
            )
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
            mediaPlayer.setOnCompletionListener { it.release() }
            mediaPlayer.start();
        }
    }

    fun isPlaying() = isPlaying.value

    /**
     * Maps a post id to the LiveData observed while that post downloads, so onChanged can detach
     * the observer later.
     */
    private val observerMap = mutableMapOf<String, LiveData<Post?>>()

    @Suppress("NAME_SHADOWING")
    override fun onChanged(post: Post?) {
        if(post == null) return
        Log.d("MantraViewModel", "onChanged called for post ID: ${post._id}")
        val instance = SanatanApplication.instance
        val context = instance.applicationContext
        val dfile = post.dfile
        if (dfile == null) {
            Log.e("MantraViewModel", "Dfile is null for post ID: ${post._id}")
            return
        }
        var localAudioContext = localAudioContext.value

        // find index of post in mantraList and update downloadState
        val indexInList = mantraList.map { it._id }.indexOf(post._id)
        if (indexInList < 0) {
            Log.e("MantraViewModel", "Post ID: ${post._id} not found in mantraList")
            return
        }
        synchronized(mantraList) {
            (mantraList as MutableList<Post>)[indexInList].downloadState = post.downloadState
        }
        // Only the current post is loaded and played; updates for other queued posts just record
        // their downloadState.
        if (currentPost.value?._id == post._id){
            val uri =  DownloadedDfile(post,dfile).exportToUri(context)
            if (uri != null && localAudioContext != null) {
                Log.d("MantraViewModel", "Preparing and playing URI: $uri for post ID: ${post._id}")
                GlobalAudioPlayer.load(
                    context,
                    localAudioContext,
                    uri
                )
                GlobalAudioPlayer.play()
                setPlaying(true)
            } else {
                Log.e("MantraViewModel", "URI is null or LocalAudioContext is null for post ID: ${post._id}")
            }
            // The currentPost write runs on Dispatchers.Main in a new scope, so it lands after
            // this callback returns; copy() hands the state a new Post instance.
            CoroutineScope(Dispatchers.Main).launch {
                currentPost.value = post.copy()
                Log.d("MantraViewModel", "Current post updated to: ${post._id}")
            }
        }



        // Once the download reports STABLE the observer is detached and the map entry dropped; an
        // entry whose LiveData has no observers stays in the map.
        if (post.downloadState == DownloadState.STABLE.value) {
            val objGet = observerMap[post._id]
            if (objGet != null && objGet.hasObservers()) {
                objGet.removeObserver(this)
                observerMap.remove(post._id)
                Log.d("MantraViewModel", "Observer removed for post ID: ${post._id}")
            }
        }
    }

    /**
     * Pauses audio and hides the player head before any check, so an empty list leaves playback
     * stopped. With 3 posts and the current at index 2, 2 + 1 = 3 wraps to 0; a current post not
     * in the list gives -1 + 1 = 0.
     */
    fun playNext() {
        Log.d("MantraViewModel", "Moving to next mantra")
        setPlaying(false)
        GlobalAudioPlayer.player.pause()
        GlobalAudioPlayer.head?.visible?.value = false
        if (mantraList.isEmpty()) {
            Log.w("MantraViewModel", "Mantra list is empty. Cannot move to next.")
            return
        }

        val current = currentPost.value
        if (current != null) {
            var nextIndex = mantraList.indexOf(current) + 1
            if (nextIndex >= mantraList.size) {
                nextIndex = 0
            }
            currentPost.value = mantraList[nextIndex]
            Log.d("MantraViewModel", "Next mantra selected: ${mantraList[nextIndex]._id}")
        } else {
            currentPost.value=(mantraList[0])
            Log.d("MantraViewModel", "No current mantra. Starting with first mantra: ${mantraList[0]._id}")
        }
        
        currentPost.value?.let {
            startPlayback(it)
        }
        setPlaying(true)
    }

    val localAudioContext = mutableStateOf<ImageViewerState?>(null)

    /**
     * AudioPlayerService.Starter.start is called with the current post here, just as in resume.
     */
    fun pause() {
        val instance = SanatanApplication.instance
        val context = instance.applicationContext
        setPlaying(false)
        AudioPlayerService.Starter.start(
            context,
            currentPost.value
        )
        GlobalAudioPlayer.player.pause()
        Log.d("MantraViewModel", "Playback paused")
    }

    fun resume() {
        val instance = SanatanApplication.instance
        val context = instance.applicationContext
        setPlaying(true)
        AudioPlayerService.Starter.start(
            context,
            currentPost.value
        )
        GlobalAudioPlayer.play()
        Log.d("MantraViewModel", "Playback resumed")
    }

    /**
     * Same pause-then-wrap as playNext, going back: index 0 gives -1, which wraps to size - 1, and
     * a current post not in the list gives -2, which also lands on the last post.
     */
    fun playPrevious() {
        Log.d("MantraViewModel", "Moving to previous mantra")
        setPlaying(false)
        GlobalAudioPlayer.player.pause()
        GlobalAudioPlayer.head?.visible?.value = false
        if (mantraList.isEmpty()) {
            Log.w("MantraViewModel", "Mantra list is empty. Cannot move to previous.")
            return
        }
        val current = currentPost.value
        if(current!=null){
            var previousIndex = mantraList.indexOf(current) -1
            if (previousIndex < 0) {
                previousIndex = mantraList.size - 1
            }
            currentPost.value = mantraList[previousIndex]
            Log.d("MantraViewModel", "Previous mantra selected: ${mantraList[previousIndex]._id}")
        }else{
            currentPost.value = mantraList[0]
            Log.d("MantraViewModel", "No current mantra. Starting with first mantra: ${mantraList[0]._id}")
        }
        currentPost.value?.let {
            startPlayback(it)
        }
        setPlaying(true)
    }

    /**
     * GlobalAudioPlayer calls the head's onDismiss when the looping player starts over: one repeat
     * done, the count goes up and the bell rings; once the count reaches targetRepetitions, the
     * next mantra starts.
     */
    fun countRepeat(state: ImageViewerState) {
        // With targetRepetitions at 108, the 108th call raises playbackPosition to 108 and calls
        // playNext, whose startPlayback sets it back to 0.
        playbackPosition.value += 1
        playBell()
        if (playbackPosition.value >= targetRepetitions.value) playNext()
    }

    fun setPlaying(playing: Boolean) {
        isPlaying.value = playing
    }

    /**
     * Every start resets isStopped, playbackPosition and currentIndex, and calls
     * AudioPlayerService.Starter.start for the post even when its audio could not be loaded yet.
     */
    fun startPlayback(post: Post) {
        Log.d("MantraViewModel", "Starting playback for post ID: ${post._id}")
        isStopped.value = false
        playbackPosition.value = 0
        currentIndex = 0
        val instance = SanatanApplication.instance
        val context = instance.applicationContext !!

        // The old state's onDismiss is emptied before the swap, so a late callback from the
        // previous post can't add a repeat to the new one.
        synchronized(this) {

            localAudioContext.value?.let { it.onDismiss = {} }
            localAudioContext.value = ImageViewerState(post._id).let {
                it.dirty=true
                it.onDismiss = { countRepeat(it) }
                return@let it
            }
        }
        Log.d("MantraViewModel", "Starting post ID: ${post._id}")
        val postDfile = post.dfile
        if (postDfile == null) {
            Log.e("MantraViewModel", "Dfile is null for post ID: ${post._id}")
        } else {
            val downloadedDfile = DownloadedDfile(post,postDfile)
            val uri = downloadedDfile.exportToUri(context)

            val localAudioContext = localAudioContext.value
            // Without a URI the post goes to UploadDownloadManager and its LiveData is observed;
            // onChanged then loads and plays it if it is still current.
            if (uri != null && localAudioContext != null) {
                Log.d("MantraViewModel", "Preparing and playing URI: $uri for post ID: ${post._id}")
                GlobalAudioPlayer.load(
                    context,
                    localAudioContext,
                    uri
                )
                GlobalAudioPlayer.play()
                setPlaying(true)
            } else {
                Log.e("MantraViewModel", "URI is null or LocalAudioContext is null for post ID: ${post._id}. Adding to download queue.")
                UploadDownloadManager.instance.addToQueue(post)
                observerMap[post._id] = PostRepo.getPostById(post._id)
                observerMap[post._id]?.observeForever(this)
                Log.d("MantraViewModel", "Observer added for post ID: ${post._id}")
            }
        }
        AudioPlayerService.Starter.start(
            context,
            post
        )
        Log.d("MantraViewModel", "AudioPlayerService started for post ID: ${post._id}")

    }

    /**
     * Clears currentPost but keeps mantraList, so a later playNext or playPrevious starts again at
     * mantraList[0].
     */
    fun stopPlayback() {
        val instance = SanatanApplication.instance
        val context = instance.applicationContext
        setPlaying(false)
        isPreparing.value=false
        GlobalAudioPlayer.player.pause()
        GlobalAudioPlayer.head?.visible?.value = false
        context.stopService(Intent(context, AudioPlayerService::class.java))
        currentPost.value = null
        Log.d("MantraViewModel", "Playback stopped and current post cleared")
    }

}
