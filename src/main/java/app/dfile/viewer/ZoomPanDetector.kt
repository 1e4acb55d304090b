/*
 * Tracks one pinch-and-drag gesture and turns it into zoom and pan of the parent's scale and
 * offset. After the first press, it reads each Main-pass event, takes a zoom ratio from the change
 * in centroid size and a pan from centroid movement, and adds both up until their motion passes
 * the touch slop. From then on, each event goes to applyZoomAndPan, and moved pointers are
 * consumed only when that call reports horizontal movement. The loop ends once another handler
 * consumes a change or every pointer is up.
 */
package app.dfile.viewer

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

class ZoomPanDetector(
    private val parent: AnimationBlendFunction,
    ) {

    /**
     * Per-gesture state; detectScaleAndPan resets all four fields on entry.
     */
    private var touchSlop: Float = 0f
    private var zoom: Float = 1f
    private var panOffset: Offset = Offset.Zero
    private var panning: Boolean = false

  suspend fun detectScaleAndPan( pointerInputScope: AwaitPointerEventScope ) {

      touchSlop = pointerInputScope.viewConfiguration.touchSlop
      zoom = 1f
      panOffset = Offset.Zero
      panning = false

      pointerInputScope.awaitFirstDown(requireUnconsumed = false)


      do {
          val event = pointerInputScope.awaitPointerEvent(PointerEventPass.Main)

          val changes = event.changes


          // A change consumed elsewhere cancels this gesture and ends the loop.
          val canceled = changes.any { it.isConsumed }

          if (!canceled) {
              var change = 1f
              val currentSize = event.calculateCentroidSize(useCurrent = true)
              val previousSize = event.calculateCentroidSize(useCurrent = false)
              // A single pointer has centroid size 0, which leaves change at 1 so only panning
              // applies; a previous size of 100 and a current size of 110 give change 1.1.
              if (currentSize != 0f && previousSize != 0f) {
                  change = currentSize / previousSize
              }
              val currentCentroid = event.calculateCentroid(useCurrent = true)
              val panMovement = if (currentCentroid == Offset.Unspecified) {
                  Offset.Zero
              } else {
                  currentCentroid - event.calculateCentroid(useCurrent = false)
              }

              // The gesture only takes effect once zoom or pan has moved past the touch slop
              if (!panning) {
                  zoom *= change
                  panOffset += panMovement
                  val centroidSize = event.calculateCentroidSize(useCurrent = false)
                  // For example, an accumulated zoom of 1.05 with a centroid size of 200 counts as
                  // 10 px of motion.
                  val zoomMotion = abs(1 - zoom) * centroidSize
                  val panMotion = panOffset.getDistance()
                  if (zoomMotion > touchSlop || panMotion > touchSlop) {
                      panning = true
                  }
              }

              if (panning) {
                  val centroid = event.calculateCentroid(useCurrent = false)
                  val consume = if (change == 1f && panMovement == Offset.Zero) {
                      true
                  } else {
                      // Returns false when the horizontal offset barely moved, for example when it
                      // is pinned at a clamp edge, so those changes are left unconsumed.
                      applyZoomAndPan(
                          parent.width, parent.height, parent.scale, parent.offset,
                          centroid, change, panMovement,
                      )
                  }

                  changes.forEach {
                      if (it.positionChange() != Offset.Zero && consume) {
                          it.consume()
                      }
                  }
              }
          }
      } while (!canceled && changes.any { it.pressed })



    }

}
