/*
 * Chooses a composable renderer for a post by mapping the post's content type to a FileType and
 * looking that type up in a fixed table of lambdas. DfileRenderer.render derives the type from the
 * viewer context's post rather than from the dfile argument. It then calls the chosen lambda with
 * both values. A type without an entry in the table renders nothing.
 */
package app.dfile.viewer

import androidx.compose.runtime.Composable
import com.dalriza.sanatan.data.FileType
import com.dalriza.sanatan.data.SimpleDfile
import app.dfile.viewer.AudioPlayerLambdas.ButtonRowLambda
import app.dfile.viewer.AudioPlayerLambdas.ControlsLambda
import app.dfile.viewer.AudioPlayerLambdas.CoverLambda
import app.dfile.viewer.AudioPlayerLambdas.FooterLambda
import app.dfile.viewer.AudioPlayerLambdas.InfoRowLambda
import app.dfile.viewer.AudioPlayerLambdas.PlaybackRowLambda
import app.dfile.viewer.AudioPlayerLambdas.ProgressLambda
import app.dfile.viewer.AudioPlayerLambdas.ShareLambda
import app.dfile.viewer.AudioPlayerLambdas.SpeedLambda

object DfileRenderers {
    val renderer = DfileRenderer()
    val renderersByType: Map<FileType, @Composable ( ViewerContext, SimpleDfile) -> Unit> = mapOf(
        FileType.THUMBNAIL to PlaybackRowLambda,
        FileType.WEBP_STICKER to ButtonRowLambda,
        FileType.GIF to ControlsLambda,
        FileType.PHOTO to InfoRowLambda,
        FileType.VIDEO to FooterLambda,
        FileType.PDF to SpeedLambda,
        FileType.AUDIO to ProgressLambda,
        FileType.LOTTIE to ShareLambda,
        FileType.UNKNOWN to CoverLambda,
    )


    class DfileRenderer {

        @Composable
        fun render( viewerContext: ViewerContext, dfile: SimpleDfile) {

                // The lookup key is the post's content_type, converted by FileType.getType. The
                // passed dfile plays no part in choosing the lambda.
                val lambda = ( renderersByType)[FileType.getType(viewerContext.post.content_type)]
                // The null-aware call draws nothing when the type has no lambda registered.
                lambda?.invoke(viewerContext, dfile )
        }
    }

}
