/*
 * Shared state for camera control option updates: whether the control is active, the single
 * pending update completer, and whether a refresh is still owed. The update tasks posted to
 * executor, ControlActivationTask and ReleaseRunnable kind 0 change these fields, while
 * applyOptions synchronizes on lock.
 */
package app.camera;

import cameraconfig.FrozenOptions;
import cameraconfig.Options;

import camerasession.ControlImpl;

import executors.OrderedExecutor;

import futures.FutureAdapter;

import interop.ImplConfig;

public final class CameraControlState {
    public final ControlImpl camera;
    public boolean active = false;
    public final OrderedExecutor executor;
    public FutureAdapter.Handle<Void> pendingCompleter;
    public boolean updating = false;
    public final Object lock = new Object();
    public ImplConfig.Builder mergedOptions = new ImplConfig.Builder();

    public CameraControlState(ControlImpl camera, OrderedExecutor executor) {
        this.camera = camera;
        this.executor = executor;
    }

    /**
     * Copies each merged option into the caller's builder at ALWAYS_OVERRIDE priority, reading the
     * merged options under lock.
     */
    public final void applyOptions(ImplConfig.Builder builder) {
        Object object = this.lock;
        synchronized (object) {
            FrozenOptions bundle = this.mergedOptions.options;
            Options.Priority priority = Options.Priority.ALWAYS_OVERRIDE;
            for (Options.Key option : bundle.listOptions()) {
                builder.options.insertOption(option, priority, bundle.retrieveOption(option));
            }
            return;
        }
    }
}
