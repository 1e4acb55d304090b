/*
 * Extracts the audio track of the request's uri into an AAC file with a Media3 Transformer.
 * saveToFile resets two flags, then builds and starts the Transformer on the main thread. It then
 * polls until the inner listener marks the export done, and rethrows any recorded ExportException.
 * The listener reaches the transformer through TransformerConfig and writes this instance's flags
 * directly.
 */
package app.file

import android.annotation.SuppressLint
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File

@SuppressLint("UnsafeOptInUsageError")
class AudioFileCreator(fileContext: ConversionRequest) : AbstractFileCreator(fileContext) {
    
    /**
     * Set by either listener callback. The polling loop at the end of saveToFile waits on it.
     */
    private var transformationDone: Boolean = false
    private var transformationError: ExportException? = null
    private val transformer: TransformerConfig = TransformerConfig(
        context = fileContext.context,
        uri = fileContext.uri,
        listener = TransformerListener()
    )

    /**
     * Declared inner so its callbacks can write the enclosing creator's flags.
     */
    inner class TransformerListener : Transformer.Listener {
        override fun onCompleted(composition: Composition, exportResult: ExportResult) {
            transformationDone = true
        }

        override fun onError(
            composition: Composition,
            exportResult: ExportResult,
            exportException: ExportException
        ) {
            // Errors also end the wait; saveToFile then rethrows the recorded exception.
            transformationError = exportException
            transformationDone = true
        }

    }

    override fun getMimeType(): String {
        return "audio/aac"
    }

    override fun getExtension(): String {
        return "aac"
    }

    override suspend fun saveToFile(file: File) {
        // The Transformer is built and started on the main thread, whose Looper delivers its
        // callbacks.
        withContext(Dispatchers.Main){

            // Reset before starting, so an earlier export's result cannot end this wait early.
            transformationDone = false
            transformationError = null
            
            val fileName = file.absolutePath
            val audioTransformerConfig = transformer
            val mediaItem = MediaItem.fromUri(audioTransformerConfig.uri)
            // This local name shadows the field and holds the Builder. The field's values are read
            // through audioTransformerConfig.
            val transformer = Transformer.Builder(audioTransformerConfig.context)
            
        // ================== ACTUAL EXTRACTING WORK ==================

            transformer.setAudioMimeType(MimeTypes.AUDIO_AAC)

            val datTransformer = transformer.build()

            datTransformer.addListener(audioTransformerConfig.listener)

            // start returns at once. The export runs asynchronously and ends in onCompleted or
            // onError.
            datTransformer.start(mediaItem, fileName)

        }

        // Runs outside withContext, checking every 30 ms with no timeout, and exits only after a
        // listener callback.
        while (!transformationDone) delay(30)
        transformationError?.let { throw it }
    }

}
