/*
 * Runs a one-shot follow-up action chosen by kind, each casting target to its own type. Kind 0
 * completes a camera control update, 1 finishes a snapshot renderer that has no callback, 2 fails
 * a snapshot future because the renderer is not ready, 3 starts a playback thread, 4 updates a
 * dialog view, and any other kind ends a processing session.
 */
package app.camera;

import app.camera2.Logger;

import preview.SnapshotRenderer;

import android.graphics.Bitmap;

import playback.PlaybackController;

import camerasession.ProcessingSession;

import futures.FutureAdapter;

import social.DialogView;

public final class ReleaseRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ReleaseRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a kind 1 runnable on the renderer.
     */
    public ReleaseRunnable(SnapshotRenderer renderer, Bitmap bitmap) {
        this(1, renderer);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                DialogView.update((DialogView) this.target);
                break;
            }
            case 3: {
                ((PlaybackController) this.target).thread.start();
                break;
            }
            case 2: {
                Exception error = new Exception("Failed to snapshot: OpenGLRenderer not ready.");
                ((FutureAdapter.Handle) this.target).setException(error);
                break;
            }
            case 1: {
                SnapshotRenderer renderer = (SnapshotRenderer) this.target;
                if (renderer.getCallback() != null) {
                    renderer.getCallback().getClass();
                } else {
                    renderer.finish();
                }
                break;
            }
            // Listener for the camera refresh: completes whichever completer is pending with null
            // and clears it. With no pending completer, for example after deactivation failed it,
            // nothing happens.
            case 0: {
                CameraControlState cameraControlState = (CameraControlState) this.target;
                FutureAdapter.Handle<Void> pending = cameraControlState.pendingCompleter;
                if (pending != null) {
                    pending.set(null);
                    cameraControlState.pendingCompleter = null;
                    break;
                }
                break;
            }
            default: {
                ProcessingSession session = (ProcessingSession) this.target;
                Logger.debug("ProcessingCaptureSession", "== deInitSession (id=" + session.instanceId + ")");
                session.processor.deInitSession();
            }
        }
    }
}
