/*
 * Loads a picture from a Uri, turns it upright from its EXIF orientation, and shows it in a
 * full-screen view where pinch and drag move it under a fixed square frame. On "Crop", the frame's
 * corners are mapped from screen coordinates back into bitmap pixels. That region is cut out,
 * written as a JPEG to a new media file, and its file Uri is passed to onCropFinished. fitInside
 * is shared by both the drawn frame and the crop maths, so the outline and the cut region agree.
 */
package app.camera.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.ui.screens.AppColors
import app.ui.screens.AdSkipButton
import app.ui.screens.DText
import app.util.createMediaFile
import app.database.ColorPalette
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import kotlin.math.min

/**
 * Entry composable. It decodes the Uri once with loadOriented, shows the cropper if that worked,
 * and otherwise shows an error with only a Cancel button; saving runs in a coroutine tied to this
 * composition.
 */
@Composable
fun ImageCropper(uri: Uri, onCropFinished: (Uri?) -> Unit, onCancel: () -> Unit) {

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember has no key, so decoding runs only on first composition; a later recomposition with
    // another uri keeps the first bitmap.
    val bitmap = remember { mutableStateOf(loadOriented(context, uri)) }.value

    if (bitmap != null) {
        CropImageView(bitmap, { croppedBitmap ->
            scope.launch {
                saveBitmap(context, croppedBitmap, onCropFinished)
            }
        }, onCancel)
    } else {
        // Reached when loadOriented returned null, meaning the stream could not be opened or
        // decoded, or any exception was caught.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            DText("Could not load image", AppColors.body, color = ColorPalette.Basics.white)
            Row(modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp)) {
                AdSkipButton("Cancel", onClick = onCancel)
            }
        }
    }

}

/**
 * Holds the pan and zoom state, draws the transformed image and the square outline, and on Crop
 * converts the frame back into a sub-bitmap handed to onCrop.
 */
@Composable
fun CropImageView(bitmap: Bitmap, onCrop: (Bitmap) -> Unit, onCancel: () -> Unit) {

    var zoom by remember { mutableStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    val imageBitmap = bitmap.asImageBitmap()

    // Container size in pixels, Size.Zero until the first onSizeChanged; the crop maths divides by
    // values derived from it.
    var size by remember { mutableStateOf(Size.Zero) }

    val scope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .onSizeChanged { size = it.toSize() }
            .pointerInput(Unit) {
                // Zoom is multiplied and pan added with no limits, so the image can be scaled or
                // pushed fully outside the frame; the crop clamping below copes with that.
                detectTransformGestures { _, pan, zoomChange, _ ->
                    zoom *= zoomChange
                    offset += pan
                }
            }
    ) {

        val minSide = min(size.width, size.height)

        Image(
            bitmap = imageBitmap,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    // graphicsLayer scales about the layer's centre by default, which is why
                    // crop() undoes zoom relative to cw/2 and ch/2.
                    scaleX = zoom
                    scaleY = zoom
                    translationX = offset.x
                    translationY = offset.y
                }
                .clipToBounds(),
            contentScale = ContentScale.Fit
        )

        // Square crop frame centred in the container
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    // Uses the container size captured by onSizeChanged, but draws relative to
                    // this draw scope's own size; both fill the same Box.
                    val frame = cropFrameSize(size, imageBitmap)
                    drawRect(
                        color = Color.White,
                        topLeft = Offset(
                            (this.size.width - frame.width) / 2f,
                            (this.size.height - frame.height) / 2f
                        ),
                        size = frame,
                        style = Stroke(width = 2.dp.toPx())
                    )
                }
        )

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            horizontalArrangement = Arrangement.Center
        ) {

            AdSkipButton("Cancel",onClick = onCancel,)

            Spacer(Modifier.width(16.dp))

            AdSkipButton(
                onClick = {
                    scope.launch {

                        // Snapshots the state so the whole computation uses one consistent zoom,
                        // offset and size even if a gesture arrives meanwhile.
                        val currentZoom = zoom
                        val currentOffset = offset
                        val containerSize = size

                        val frameFit = fitInside(
                            containerSize,
                            Size(bitmap.width.toFloat(), bitmap.height.toFloat())
                        )
                        // The frame side is the shorter side of the fitted image. For example, a
                        // 4000x3000 bitmap in a 1080x1920 container fits as 1080x810, so the side
                        // is 810.
                        val side = min(frameFit.width, frameFit.height)

                        val fitted = fitInside(
                            containerSize,
                            Size(bitmap.width.toFloat(), bitmap.height.toFloat())
                        )

                        val bw = bitmap.width.toFloat()
                        val bh = bitmap.height.toFloat()
                        val cw = containerSize.width
                        val ch = containerSize.height
                        val pw = fitted.width
                        val ph = fitted.height
                        // Factor from fitted-image units to bitmap pixels, e.g. 4000/1080 ≈ 3.70
                        // in both axes, since Fit keeps the aspect ratio.
                        val scaleX = bw / pw
                        val scaleY = bh / ph

                        // Maps a point in container coordinates to bitmap pixel coordinates
                        fun crop(px: Float, py: Float): Pair<Float, Float> {
                            // Moves the point to be relative to the container centre, removes the
                            // pan, divides out zoom, and then re-bases it to the fitted image's
                            // top-left corner. ContentScale.Fit centres the image.
                            val imgX = pw / 2f + (px - currentOffset.x - cw / 2f) / currentZoom
                            val imgY = ph / 2f + (py - currentOffset.y - ch / 2f) / currentZoom
                            return imgX * scaleX to imgY * scaleY
                        }

                        // Continuing the example, the frame runs from (135, 555) to (945, 1365).
                        // At zoom 1 and no pan, that maps to bitmap pixels (500, 0) to (3500,
                        // 3000), a 3000x3000 square.
                        val frameLeft = (cw - side) / 2f
                        val frameTop = (ch - side) / 2f
                        val frameRight = side + frameLeft
                        val frameBottom = side + frameTop

                        val (left, top) = crop(frameLeft, frameTop)
                        val (right, bottom) = crop(frameRight, frameBottom)

                        // Clamping keeps the origin inside the bitmap and the far edge at most its
                        // width or height, as createBitmap requires x+width ≤ bitmap width.
                        val l = left.coerceIn(0f, bw - 1).toInt()
                        val t = top.coerceIn(0f, bh - 1).toInt()
                        val r = right.coerceIn(0f, bw).toInt()
                        val b = bottom.coerceIn(0f, bh).toInt()

                        // When the frame lies wholly outside the image, r may not exceed l, and
                        // the size is forced to 1 pixel instead of zero or negative.
                        val cropWidth = (r - l).coerceAtLeast(1)
                        val cropHeight = (b - t).coerceAtLeast(1)

                        val cropped = Bitmap.createBitmap(bitmap, l, t, cropWidth, cropHeight)

                        onCrop(cropped)
                    }
                },
                text = "Crop"
            )
        }
    }

}

// Fit the bitmap inside container
fun fitInside(container: Size, image: Size): Size {
    // Returns the largest size with the image's aspect ratio that fits the container. A zero
    // container height gives a non-finite aspect, because Float division does not throw.
    val aspectContainer = container.width / container.height
    val aspectBitmap = image.width / image.height

    val pw: Float
    val ph: Float

    // A wider image is limited by the container width, and a taller one by the container height.
    // For example, 4000x3000 (1.33) in 1080x1920 (0.56) gives 1080x810.
    if (aspectBitmap > aspectContainer) {
        pw = container.width
        ph = container.width / aspectBitmap
    } else {
        ph = container.height
        pw = container.height * aspectBitmap
    }
    return Size(pw, ph)
}

// Side of the square crop frame: the shorter side of the fitted image
fun cropFrameSize(container: Size, image: ImageBitmap): Size {
    // Same fitting as the crop computation, so the drawn outline matches the region actually cut.
    val fitted = fitInside(container, Size(image.width.toFloat(), image.height.toFloat()))
    val side = min(fitted.width, fitted.height)
    return Size(side, side)
}

private suspend fun saveBitmap(context: Context, bitmap: Bitmap, onCropFinished: (Uri?) -> Unit) {

    // The returned file receives the JPEG, and its path becomes the result Uri.
    val dir = createMediaFile(context, "jpg")
    val out = FileOutputStream(dir)
    // Quality 100 is the highest JPEG quality setting, but it is still a lossy re-encode of the
    // cropped pixels.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
    out.close()

    val uri = Uri.fromFile(dir)
    onCropFinished(uri)
}

/**
 * Returns an upright bitmap or null; any exception during reading or decoding is printed and
 * turned into null.
 */
private fun loadOriented(context: Context, uri: Uri): Bitmap? {
    return try {
        // EXIF is read from its own stream; the closed stream cannot be reused, so decoding opens
        // a second one.
        val input = context.contentResolver.openInputStream(uri)
        val orientation = input?.use {
            androidx.exifinterface.media.ExifInterface(it)
                .getAttributeInt(
                    androidx.exifinterface.media.ExifInterface.TAG_ORIENTATION,
                    androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL
                )
        } ?: androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL


        val bitmap = context.contentResolver.openInputStream(uri)?.use { stream ->
            BitmapFactory.decodeStream(stream)
        }

        val m = Matrix()
        // Only the three rotation values change the matrix; every other orientation value leaves
        // it as identity.
        when (orientation) {
            androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_90 -> m.postRotate(90f)
            androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_180 -> m.postRotate(180f)
            androidx.exifinterface.media.ExifInterface.ORIENTATION_ROTATE_270 -> m.postRotate(270f)
        }

        // Any orientation other than NORMAL goes through createBitmap with the matrix, and
        // filtering is on for smoother rotation; a null decode here throws and is caught as null.
        if (orientation != androidx.exifinterface.media.ExifInterface.ORIENTATION_NORMAL) {
            Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, m, true)
        } else bitmap
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
