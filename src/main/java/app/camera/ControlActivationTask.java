/*
 * Applies an active or inactive switch to a CameraControlState, doing nothing when the state
 * already matches.
 */
package app.camera;

import app.camera2.ControlApi;

import cameraconfig.ResolverCall;

import camerasession.ControlImpl;

import futures.FutureAdapter;

import futuretools.ChainedFuture;

public final class ControlActivationTask implements Runnable {
    public final boolean active;
    public final CameraControlState state;

    public ControlActivationTask(CameraControlState state, boolean active) {
        this.state = state;
        this.active = active;
    }

    @Override
    public final void run() {
        CameraControlState state = this.state;
        boolean active = this.active;
        if (state.active != active) {
            state.active = active;
            // An update that arrived while inactive is still marked updating, so its refresh is
            // issued now and completes the pending completer through ReleaseRunnable kind 0.
            if (active) {
                if (state.updating) {
                    ControlImpl camera = state.camera;
                    camera.getClass();
                    ChainedFuture.from(FutureAdapter.getFuture(new ResolverCall(4, camera))).addListener(new ReleaseRunnable(0, state), state.executor);
                    state.updating = false;
                    return;
                }
                return;
            }
            // On deactivation the waiting update cannot finish, so its completer is failed and
            // cleared; later updates are stored until the next activation.
            ControlApi.OperationCanceled error = new ControlApi.OperationCanceled("The camera control has became inactive.");
            FutureAdapter.Handle<Void> pending = state.pendingCompleter;
            if (pending != null) {
                pending.setException(error);
                state.pendingCompleter = null;
            }
        }
    }
}
