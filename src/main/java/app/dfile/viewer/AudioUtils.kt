/*
 * Plays audio in Compose from three sources: a raw resource, a post's downloaded local file, and a
 * Base64 string written to a temporary cache file. Each composable remembers a single MediaPlayer
 * across recompositions, starts it once, and hands it to AudioPlayerDisposable so the player is
 * stopped and released when the composable leaves composition. The post variant observes the post
 * through PostRepo and queues a download when the post is still marked to download. Its player is
 * created only once a local file exists on disk.
 */
package app.dfile.viewer

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import app.database.UploadDownloadManager
import app.repo.PostRepo
import com.dalriza.sanatan.data.DownloadState
import com.dalriza.sanatan.data.Post
import java.io.File
import java.io.FileOutputStream
import java.util.Base64
import kotlin.math.ln

@Composable
fun playResourceAudio(audioResource: Int, repeat: Boolean, onCompletion: () -> Unit) {
    val context = LocalContext.current

    val mediaPlayer = remember {
        MediaPlayer.create(context, audioResource).apply {
            this.isLooping = repeat
        }
    }

    // The Unit key means this runs once each time the composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { 
        val maxVolume = 100
        val volumeNumber =  maxVolume
        // Logarithmic volume curve
        val numberToFloat = 1 - (ln(maxVolume - volumeNumber.toDouble()) / ln(maxVolume.toDouble())).toFloat()
        mediaPlayer.setVolume(numberToFloat, numberToFloat)
        mediaPlayer.setAudioAttributes (
            AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())

        mediaPlayer.setOnCompletionListener ( CompletionCallback(onCompletion) )
        mediaPlayer.start()
    }

    // Stops and releases the remembered player when this composable leaves composition.
    DisposableEffect(Unit) { AudioPlayerDisposable(mediaPlayer)}
}

@Composable
fun playPostAudio(post: Post, audioRepeatCount : Int, onComplete: () -> Unit) {
    val expectedRepeatCount = remember { mutableStateOf(0) }
    // Keyed by post id, so a new LiveData is fetched only when a different post is passed in.
    val postDB_Live = remember(post._id) { PostRepo.getPostById(post._id) }
    val postDB by postDB_Live.observeAsState(null)
    var postFileUri by remember { mutableStateOf<Uri?>(null) }
    val context = LocalContext.current

    // Runs again whenever the observed post's rememberId changes. It does nothing until the
    // LiveData delivers a non-null post.
    LaunchedEffect(postDB?.rememberId) {
        postDB?.also { p ->
            val fileExtension = p.dfile?.extension ?: ""

            // A post still waiting for download has no local file yet
            val localFile = if (p.downloadState != DownloadState.TO_DOWNLOAD.value) File(context.filesDir, "${p._id}.$fileExtension") else null

            // The download is queued only for the TO_DOWNLOAD state. For any other state, a file
            // missing on disk just leaves the URI null and queues nothing.
            if (localFile == null) {
                UploadDownloadManager.instance.addToQueue(p)
            }

            // For example, if the post is not TO_DOWNLOAD and the file exists, this yields a file
            // URI. If the file is absent, it yields null, so no player is built below.
            postFileUri = if (localFile == null || !localFile.exists()) null else  Uri.fromFile(localFile)
        }
    }

    val fileUri = remember(postFileUri) { postFileUri }
    if (fileUri != null) {
        // This remember has no key, so the player built for the first non-null URI is kept even if
        // the URI later changes.
        val mediaPlayer = remember {
            MediaPlayer.create(context, fileUri ).apply {
                this.setVolume(1f, 1f)
                this.setAudioAttributes (
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())

                // The listener receives the requested repeat count, this player, and the
                // remembered counter state, which persists across recompositions.
                this.setOnCompletionListener (LoopCompletionListener(onComplete , audioRepeatCount, this, expectedRepeatCount )
                )
                this.start()
            }
        }

        DisposableEffect(Unit) { AudioPlayerDisposable(mediaPlayer)}
    }
}

@Composable
fun playBase64Audio(audioBase64: String, repeat: Boolean, onCompletion: () -> Unit) {
    val context = LocalContext.current
    // The file is created once per composition and deleted in onDispose below.
    val tempAudioFile = remember { File.createTempFile("temp_audio", "mp3", context.cacheDir) }
    val mediaPlayer = remember {
        // Decoding and writing happen inside remember, so the bytes are written once, and always
        // before setDataSource reads the path.
        val bytes = Base64.getDecoder().decode(audioBase64)
        FileOutputStream(tempAudioFile).use { fos -> fos.write(bytes) }
        MediaPlayer().apply {
            this.setDataSource(tempAudioFile.absolutePath)
            this.isLooping = repeat
        }
    }

    LaunchedEffect(Unit) { AudioPlayerSetup(mediaPlayer, onCompletion).invokeSuspend() }

    DisposableEffect(Unit) {
        val playerDisposable = AudioPlayerDisposable(mediaPlayer)
        // The player is released before the file it reads from is deleted.
        onDispose {
            playerDisposable.dispose()
            tempAudioFile.delete()
        }
    }
}
