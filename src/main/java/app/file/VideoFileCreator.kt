package app.file

import A1.B1
import A4.g_2
import R7.O_2
import W2.A_2
import W2.w_2
import W2.y_2
import Z2.K_2
import android.annotation.SuppressLint
import android.media.MediaMetadataRetriever
import d3.a0_2
import d4.W_2
import d4.f0_2
import d4.g0_2
import d4.i_2
import d4.t_2
import d4.w0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Collections
import kotlin.math.sqrt

@SuppressLint("UnsafeOptInUsageError")
class VideoFileCreator(fileContext: ConversionRequest) : AbstractFileCreator(fileContext) {

    val source = VideoSource(
        fileContext.context,
        fileContext.uri,
        object : w0_2.c_2 {
            // The failure callback also sets the flag, so the wait loop in saveToFile ends on
            // error as well as on success.
            override fun a(composition: i_2, result: g0_2, exception: f0_2) {
                compositionDone = true
            }

            override fun b(composition: i_2, result: g0_2) {
                compositionDone = true
            }
        }
    )

    override fun getMimeType(): String = "video/mp4"
    override fun getExtension(): String = "mp4"

    var compositionDone = false
    override suspend fun saveToFile(file: File) {
        withContext(Dispatchers.Main) {
            // Reset before each export, otherwise a second call would see the previous run's flag
            // and return before its own export finishes.
            compositionDone = false
            val absPath = file.absolutePath
            val source = source
            val context = source.context

            val localConfiguration = source.uri?.let { uri ->
                w_2.f_2(
                    uri,
                    null,
                    null,
                    Collections.emptyList(),
                    O_2.A,
                    TIME_UNSET,
                )
            }
            val mediaItem =
                w_2(
                    "",
                    w_2.c_2(
                        w_2.b_2(
                            w_2.b_2.a_2()
                                .apply {
                                    val l = K_2.H(0L)
                                    g_2.o(l >= 0)
                                    a = l
                                }
                                .apply {
                                    val l = K_2.H(60_000L)
                                    g_2.o(l == Long.MIN_VALUE || l >= 0)
                                    b = l
                                }
                        ).a(),
                    ),
                    localConfiguration,
                    w_2.e_2(w_2.e_2.a_2()),
                    y_2.B,
                    w_2.g_2.a,
                )
            val durationUs =
                if (localConfiguration == null) TIME_UNSET else K_2.H(localConfiguration.e)

            // Scale the output height so that the frame stays within MAX_PIXELS
            val outputHeight = try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(context, source.uri)

                val width = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                )?.toLong()
                val height = retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )?.toLong()
                retriever.release()

                if (width != null && height != null) {
                    // Frames already under MAX_PIXELS keep their own height.
                    if (height * width < MAX_PIXELS) {
                        height.toInt()
                    } else {
                        // Keeps the aspect ratio while bringing width × height down to about
                        // MAX_PIXELS. For 1920×1080, 307200×1080/1920 = 172800, and its square
                        // root gives a height of 415. The Long division truncates before the
                        // square root is taken.
                        sqrt((MAX_PIXELS * height / width).toDouble()).toInt()
                    }
                } else {
                    // Missing width or height metadata falls back to a height of 480.
                    480
                }
            } catch (e: Exception) {
                // setDataSource failures and non-numeric metadata also fall back to 480.
                480
            }

            val editedMediaItem =
                t_2(
                    mediaItem,
                    false,
                    false,
                    durationUs,
                    -Int.MAX_VALUE,
                    W_2(
                        emptyList(),
                        B1.m(a0_2(-1, outputHeight)),
                    ),
                )

            w0_2
                .a_2(context)
                .apply {
                    val mimeType = A_2.m("video/avc")
                    g_2.m(
                        "Not a video MIME type: $mimeType", A_2.l(mimeType)
                    )
                    c = mimeType

                    val mimeType1 = A_2.m("audio/mp4a-latm")
                    g_2.m(
                        "Not an audio MIME type: $mimeType1", A_2.i(mimeType1)
                    )
                    b = mimeType1

                    // Registers the source listener so the export's callbacks set compositionDone.
                    j.a(source.listener)
                }
                .a()
                .b(editedMediaItem, absPath)
        }

        // The export runs asynchronously; wait until the listener reports completion or failure
        while (!compositionDone) {
            // Polls every 30 ms; saveToFile returns only after one of the listener callbacks has
            // set the flag.
            delay(30L)
        }
    }

    companion object {
        private const val MAX_PIXELS = 307_200L
        /**
         * Equals Long.MIN_VALUE + 1; used as the duration when there is no local configuration.
         */
        private const val TIME_UNSET = -9223372036854775807L
    }
}
