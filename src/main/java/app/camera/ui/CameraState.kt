package app.camera.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import app.util.createMediaFile
import java.io.File
import java.util.concurrent.Executor

/**
 * The camera of the overlay: its use cases, lens, flash, self-timer and the capture in progress.
 * Each photo or video taken is handed to [onCaptured] as a file uri.
 */
class CameraState(val context: Context, private val onCaptured: (Uri) -> Unit) {
    val imageCapture: ImageCapture = ImageCapture.Builder().build()
    val videoCapture: VideoCapture<Recorder> = VideoCapture.withOutput(Recorder.Builder().build())
    val cameraExecutor: Executor = ContextCompat.getMainExecutor(context)

    val isFrontCamera = mutableStateOf(false)
    private val flashOn = mutableStateOf(false)

    /** Self-timer seconds chosen in the count selector; 0 takes at once. */
    val counter = mutableIntStateOf(0)

    /** Seconds of the countdown running now; 0 when none runs. */
    val timerSeconds = mutableIntStateOf(0)
    private var countdownDone = false

    /** A photo being taken, or a video being recorded. */
    var isCapturing by mutableStateOf(false)
    val recordedMillis = mutableStateOf(0L)
    var recording: Recording? = null

    /** Changes with the flash, so CameraPreview re-applies it through [refresh]. */
    val shouldRefresh: Boolean get() = flashOn.value

    fun isFlashOn(): Boolean = flashOn.value

    fun toggle() {
        flashOn.value = !flashOn.value
    }

    fun switchCamera() {
        isFrontCamera.value = !isFrontCamera.value
    }

    fun refresh() {
        imageCapture.flashMode = if (flashOn.value) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
    }

    /**
     * With a self-timer set, the first call starts the countdown and the call at its end takes the
     * photo or starts the recording; without one, the call takes it at once.
     */
    fun requestCapture() {
        if (counter.intValue > 0 && !countdownDone) {
            countdownDone = true
            timerSeconds.intValue = counter.intValue
            return
        }
        countdownDone = false
        isCapturing = true
    }

    /** The record button: starts a recording, or stops the one running. */
    fun toggleRecording() {
        isCapturing = !isCapturing
    }

    /** Records into a new mp4 file, with sound when RECORD_AUDIO is granted. */
    fun startRecording() {
        val file = createMediaFile(context, "mp4")
        recordedMillis.value = 0L
        val pending = videoCapture.output.prepareRecording(context, FileOutputOptions.Builder(file).build())
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            pending.withAudioEnabled()
        }
        recording = pending.start(cameraExecutor, RecordEventListener(file))
    }

    private inner class RecordEventListener(private val file: File) : Consumer<VideoRecordEvent> {
        override fun accept(event: VideoRecordEvent) {
            recordedMillis.value = event.recordingStats.recordedDurationNanos / 1_000_000
            if (event is VideoRecordEvent.Finalize) {
                recording = null
                isCapturing = false
                if (!event.hasError()) onCaptured(Uri.fromFile(file))
            }
        }
    }

    internal fun onPhotoSaved(file: File?) {
        isCapturing = false
        if (file != null) onCaptured(Uri.fromFile(file))
    }
}

/**
 * Ends the photo capture of [state]: the saved [file] goes to the overlay; a failed capture only
 * ends it.
 */
class ImageSavedCallback(private val file: File, private val state: CameraState) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        state.onPhotoSaved(file)
    }

    override fun onError(exception: ImageCaptureException) {
        state.onPhotoSaved(null)
    }
}
