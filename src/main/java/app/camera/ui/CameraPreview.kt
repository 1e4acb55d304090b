/*
 * A Compose camera screen that shows a live preview bound to either a photo or a video capture use
 * case, with controls on top. BindCameraPreview gets the camera provider asynchronously, then
 * binds the preview and the chosen use case to the lifecycle and adds tap-to-focus and
 * pinch-to-zoom. Capture runs through the shared CameraState. A photo is taken when isCapturing
 * turns true. A video recording starts when the recording indicator enters its capturing branch
 * and closes when that branch is disposed. A positive timerSeconds shows a countdown. The
 * countdown's task sets the timer to zero at its deadline, which removes the countdown and fires
 * requestCapture.
 */
package app.camera.ui

import android.Manifest
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import app.ui.screens.DText
import app.ui.screens.PermissionRequestButton
import app.util.createMediaFile
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.database.ColorPalette
import app.ui.screens.AppColors
import app.database.throttledClickable as noRippleClickable
import app.util.formatDuration

@Composable
fun CameraPreview(state: CameraState, cameraType: MediaType) {
    // The selector is keyed on lens facing, so it is rebuilt only when the front/back flag flips.
    // The new selector then restarts the binding effect in BindCameraPreview.
    val cameraSelector = remember(
        if (state.isFrontCamera.value) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
    ) {
        CameraSelector.Builder()
            .requireLensFacing(
                if (state.isFrontCamera.value) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
            )
            .build()
    }

    // Runs refresh again each time the value of shouldRefresh changes.
    LaunchedEffect(state.shouldRefresh) {
        state.refresh()
    }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        // This branch decides which use case is bound next to the preview.
        if (cameraType == MediaType.PHOTO) {
            cameraSelector.BindCameraPreview(state.imageCapture)
            state.ImageCaptureOverlay()
        } else {
            cameraSelector.BindCameraPreview(state.videoCapture)
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 48.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                DText(formatDuration(state.recordedMillis.value), AppColors.label, color = ColorPalette.Basics.white)
            }
            RecordingIndicator(state = state)
            PermissionRequestButton("Audio", Manifest.permission.RECORD_AUDIO, true) {}
            // Runs once each time the video branch enters composition and calls refresh one second
            // later.
            LaunchedEffect(true) {
                delay(1000)
                state.refresh()
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            contentAlignment = Alignment.CenterEnd
        ) {
            CameraControls(state)
        }
        // The countdown stays composed only while timerSeconds is positive. Once the timer task
        // sets it to zero, the countdown leaves composition and its disposal triggers
        // requestCapture.
        if (state.timerSeconds.intValue > 0) {
            state.TimerCountDown { state.requestCapture() }
        }
    }
}

@Composable
fun CameraSelector.BindCameraPreview(useCase: UseCase) {
    val context = LocalContext.current
    // The preview and the view are remembered, so the surface provider is wired only once and
    // survives recomposition.
    val preview = remember {
        Preview.Builder().build()
    }
    val previewView = remember {
        PreviewView(context).also { preview.setSurfaceProvider(it.surfaceProvider) }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    AndroidView({ previewView }, modifier = Modifier.fillMaxSize())

    // Keeping the provider in state lets the binding effect below run again once the asynchronous
    // future completes.
    val provider = remember {
        mutableStateOf<ProcessCameraProvider?>(null)
    }
    LaunchedEffect(true) {
        val future = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main executor and stores the provider. That state change
        // restarts the binding effect.
        future.addListener({ provider.value = future.get() }, ContextCompat.getMainExecutor(context))
    }
    // Reruns when the selector changes or the provider arrives, and does nothing until a provider
    // exists. It unbinds everything first, so only this preview and this use case stay bound.
    LaunchedEffect(this, provider.value) {
        if (provider.value == null) return@LaunchedEffect
        provider.value?.unbindAll()
        val camera: Camera? =
            provider.value?.bindToLifecycle(lifecycleOwner, this@BindCameraPreview, preview, useCase)
        val pinchToZoomListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
            override fun onScale(detector: ScaleGestureDetector): Boolean {
                // Zoom is multiplicative: a current ratio of 2.0 and a scale factor of 1.1 request
                // 2.2. If the zoom state is unknown, the base ratio is 1.
                val currentZoomRatio: Float = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1F
                val delta = detector.scaleFactor
                camera?.cameraControl?.setZoomRatio(currentZoomRatio * delta)
                return true
            }
        }
        val scaleGestureDetector = ScaleGestureDetector(context, pinchToZoomListener)
        // Consumes every touch. Each event goes to the scale detector, while only presses and
        // releases start a focus.
        previewView.setOnTouchListener { _, event ->
            val factory = SurfaceOrientedMeteringPointFactory(
                previewView.width.toFloat(),
                previewView.height.toFloat()
            )
            // The metering point is normalised against the view's current width and height, so the
            // coordinates map onto the preview surface.
            val point = factory.createPoint(event.x, event.y)
            val action =
                FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                    .setAutoCancelDuration(2, TimeUnit.SECONDS)
                    .build()
            if ((event.action == MotionEvent.ACTION_UP) || (event.action == MotionEvent.ACTION_DOWN)) {
                camera?.cameraControl?.startFocusAndMetering(action)
            }
            scaleGestureDetector.onTouchEvent(event)
            true
        }
    }
}

@Composable
fun CameraState.ImageCaptureOverlay() {
    Row(
        modifier = Modifier
            .padding(bottom = 120.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TakePhotoButton { requestCapture() }
        // When isCapturing becomes true, saves a JPEG to a new media file on cameraExecutor, and
        // ImageSavedCallback handles the result.
        LaunchedEffect(isCapturing) {
            if (isCapturing) {
                val file = createMediaFile(context, "jpg")
                val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()
                imageCapture.takePicture(outputOptions, cameraExecutor, ImageSavedCallback(file, this@ImageCaptureOverlay))
            }
        }
    }
}

@Composable
fun CameraState.TimerCountDown(caputureCallBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Remembered at first composition, so the elapsed time is measured from when the countdown
    // appeared.
    val startTime = remember { System.currentTimeMillis() }
    val timePassed = remember { mutableLongStateOf(0L) }
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box(modifier = Modifier.size(100.dp), contentAlignment = Alignment.Center) {
            // The fraction equals elapsed milliseconds over total milliseconds: 1500 ms of a 3 s
            // timer gives 0.5. The label uses Long division, giving 3 - 1 = 2.
            CountdownProgress(timePassed.longValue / (1000f * timerSeconds.intValue))
            DText(
                (timerSeconds.intValue - timePassed.longValue / 1000).toString(),
                AppColors.display,
                color = ColorPalette.Basics.white
            )
        }
    }

    // Starts the timer task once. The returned listener fires the capture callback on disposal
    // only if the timer has reached zero. The task's scope is cancelled when this composable
    // leaves composition.
    DisposableEffect(true) {
        scope.launch {
            RecordingTimerTask(startTime, this@TimerCountDown, timePassed).run()
        }
        CaptureEndListener(this@TimerCountDown, caputureCallBack)
    }
}

@Composable
fun RecordingIndicator(
    state: CameraState
) {
    Box(
        modifier = Modifier
            .padding(bottom = 64.dp)
            .noRippleClickable { state.toggleRecording() },
        contentAlignment = Alignment.Center
    ) {
        // The ring fills over one minute: 30000 ms gives 0.5.
        RecordingProgress(state.recordedMillis.value.toFloat() / 60000)
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    ColorPalette.Brand.primary,
                    RoundedCornerShape(if (state.isCapturing) 0.dp else 50.dp)
                )
        )
    }
    // Entering this branch starts the recording; leaving it, either by stopping or by the screen
    // going away, disposes the effect and closes the recording.
    if (state.isCapturing) {
        DisposableEffect(true) {
            state.startRecording()
            CameraCloseListener(state)
        }
    }
}
