/*
 * Runs one deferred action picked by kind, casting target and arg to that branch's types. Kind 0
 * is the camera control option update also performed by ActionRunnable kind 0; the others deliver
 * a capture result, answer a completer from an observable, update a value holder, feed a lazy
 * collection, relay metadata and forward an encoder output format. Any kind outside 0 to 6
 * releases a Surface and then a SurfaceTexture.
 */
package app.camera;

import app.camera2.Capture;
import app.camera2.Logger;
import app.camera2.ControlApi;
import app.camera2.TaskRunnable;

import preview.SnapshotRenderer;

import cameraconfig.ObservableValue;
import cameraconfig.ResolverCall;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.view.Surface;

import components.LazyCollection;

import metadata.MetadataEntry;
import metadata.MetadataRelay;

import codec.CodecEncoder;
import codec.EncoderListener;

import j$.util.Objects;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import camerasession.ControlImpl;

import futures.FutureAdapter;

import futuretools.ChainedFuture;

import inject.InstanceProvider;

import mediautil.Platform;
import mediautil.ValueHolder;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                ((Surface) this.target).release();
                ((SurfaceTexture) this.arg).release();
                return;
            }
            case 0: {
                FutureAdapter.Handle completer = (FutureAdapter.Handle) this.arg;
                CameraControlState cameraControlState = (CameraControlState) this.target;
                // Same sequence as ActionRunnable kind 0: flag the update, cancel any older
                // pending completer, keep the new one, and refresh at once only when the control
                // is active.
                cameraControlState.updating = true;
                ControlApi.OperationCanceled error = new ControlApi.OperationCanceled("Camera2CameraControl was updated with new options.");
                FutureAdapter.Handle<Void> pending = cameraControlState.pendingCompleter;
                if (pending != null) {
                    pending.setException(error);
                    cameraControlState.pendingCompleter = null;
                }
                cameraControlState.pendingCompleter = completer;
                if (cameraControlState.active) {
                    ControlImpl camera = cameraControlState.camera;
                    camera.getClass();
                    ChainedFuture.from(FutureAdapter.getFuture(new ResolverCall(4, camera))).addListener(new ReleaseRunnable(0, cameraControlState), cameraControlState.executor);
                    cameraControlState.updating = false;
                }
                return;
            }
            case 1: {
                Capture.Callback callback = ((SnapshotRenderer) this.target).getCallback();
                Objects.requireNonNull(callback);
                Capture.Result result = (Capture.Result) this.arg;
                Objects.requireNonNull(result);
                callback.onResult(result);
                return;
            }
            // Answers the completer with the observable's current value; before any value is set
            // it fails with IllegalStateException instead of waiting.
            case 2: {
                ObservableValue.Entry entry = (ObservableValue.Entry) ((ObservableValue) this.target).data.getValue();
                FutureAdapter.Handle completer = (FutureAdapter.Handle) this.arg;
                if (entry == null) {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.set(entry.value);
                }
                return;
            }
            case 3: {
                ValueHolder holder = (ValueHolder) this.target;
                holder.getClass();
                Object newValue = this.arg;
                Object oldValue = holder.value;
                // The new value is stored even when equal, but the listener fires only on a change
                // by equals, so the old value must be non-null. Example: holding "a" and setting
                // "a" gives no callback, while setting "b" calls onChanged("a", "b").
                holder.value = newValue;
                if (!oldValue.equals(newValue)) {
                    holder.listener.onChanged(oldValue, newValue);
                }
                return;
            }
            case 4: {
                LazyCollection collection = (LazyCollection) this.target;
                InstanceProvider provider = (InstanceProvider) this.arg;
                // While values is null the provider is queued for later; once values exists the
                // provider is resolved at once and its instance added. The lock keeps the null
                // check and the add together against other code synchronized on the collection.
                synchronized (collection) {
                    if (collection.values == null) {
                        collection.pendingProviders.add(provider);
                    } else {
                        collection.values.add(provider.get());
                    }
                }
                return;
            }
            case 5: {
                MetadataRelay relay = (MetadataRelay) this.target;
                relay.getClass();
                int sdkLevel = Platform.SDK_LEVEL;
                androidx.media3.exoplayer.d_2.a_2 owner = relay.owner;
                MetadataEntry entry = (MetadataEntry) this.arg;
                owner.this$0.s.Y(entry);
                return;
            }
            case 6: {
                CodecEncoder.CodecEvents codecEvents = (CodecEncoder.CodecEvents) this.target;
                MediaFormat mediaFormat = (MediaFormat) this.arg;
                // Events arriving after the codec was reset are logged and dropped.
                if (codecEvents.wasReset) {
                    Logger.warn(codecEvents.this$0.tag, "Receives onOutputFormatChanged after codec is reset.");
                    return;
                }
                // State ordinals 0, 7 and 8 drop the event silently, 1 through 6 forward the
                // format, and any other ordinal throws. Example: ordinal 3 posts TaskRunnable kind
                // 3 with the format to the callback executor.
                switch (codecEvents.this$0.state.ordinal()) {
                    case 0:
                    case 7:
                    case 8: {
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6: {
                        EncoderListener listener;
                        Executor executor;
                        // Listener and executor are read together under the encoder lock so the
                        // pair matches; the listener itself runs outside the lock on that
                        // executor.
                        synchronized (codecEvents.this$0.lock) {
                            CodecEncoder encoder = codecEvents.this$0;
                            listener = encoder.callback;
                            executor = encoder.callbackExecutor;
                        }
                        try {
                            executor.execute(new TaskRunnable(3, listener, mediaFormat));
                            return;
                        }
                        catch (RejectedExecutionException rejectedExecutionException) {
                            // A rejecting executor is logged rather than thrown out of this task.
                            Logger.error(codecEvents.this$0.tag, "Unable to post to the supplied executor.", rejectedExecutionException);
                            break;
                        }
                    }
                    default: {
                        throw new IllegalStateException("Unknown state: " + codecEvents.this$0.state);
                    }
                }
                return;
            }
        }
    }
}
