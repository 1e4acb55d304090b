/*
 * Holds named lambdas of one composable function type, each taking a ViewerContext and a
 * SimpleDfile, so each can be passed as a value wherever that type is expected. Each lambda
 * forwards to one viewer. ImageViewer serves PlaybackRow, ButtonRow and InfoRow. GifViewer serves
 * Controls, VideoViewer serves Footer and PdfViewer serves Speed. RenderThumbnail serves Progress
 * and Cover, and unknownFileType serves Share. Those last three discard the SimpleDfile and pass
 * only the context.
 */
package app.dfile.viewer

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.SimpleDfile

object AudioPlayerLambdas {

    val PlaybackRowLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, dfile ->
            ImageViewer(
                viewerContext,
                dfile,
            )
        }

    val ButtonRowLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, dfile ->
            ImageViewer(
                viewerContext,
                dfile,
            )
        }

    val ControlsLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, dfile ->
            GifViewer(
                viewerContext,
                dfile,
            )
        }

    val InfoRowLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, dfile ->
            ImageViewer(
                viewerContext,
                dfile,
            )
        }

    val FooterLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, dfile ->
            VideoViewer(
                viewerContext,
                dfile,
            )
        }

    val SpeedLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, dfile ->
            PdfViewer(
                viewerContext,
                dfile,
            )
        }

    val ProgressLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, _ ->
            RenderThumbnail(
                viewerContext,
            )
        }

    val ShareLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, _ ->
            unknownFileType(
                viewerContext,
            )
        }
    val CoverLambda: @Composable (ViewerContext, SimpleDfile) -> Unit =
        { viewerContext, _ ->
            RenderThumbnail(
                viewerContext,
            )
        }

}
