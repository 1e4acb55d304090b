/*
 * Runs one deferred action chosen by kind, casting target and arg to the types that branch
 * expects; any kind outside 0 to 4 takes the default text branch. Kind 0 takes over a camera
 * control option update, cancelling an older pending completer and, when the control is active,
 * requesting a refresh whose completion ReleaseRunnable kind 0 handles. Kind 2 deletes a messaging
 * registration and reports the outcome through a CompletionSource.
 */
package app.camera;

import app.camera2.ControlApi;

import preview.SnapshotRenderer;

import cameraconfig.ResolverCall;

import tasks.CompletionSource;
import tasks.TaskUtils;

import fcm.SenderMetadata;
import fcm.RpcClient;

import mediautil.Platform;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.media3.effect.DefaultVideoFrameProcessor;

import com.google.firebase.messaging.FirebaseMessaging;

import j$.util.Objects;

import captions.TextOutputRelay;

import camerasession.ControlImpl;

import events.EventHub;
import events.EventListener;

import futures.FutureAdapter;

import futuretools.ChainedFuture;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Forwards the string argument through the relay's owner.
            default: {
                TextOutputRelay relay = (TextOutputRelay) this.target;
                relay.getClass();
                int sdkLevel = Platform.SDK_LEVEL;
                relay.owner.this$0.s.f((String) this.arg);
                return;
            }
            case 4: {
                DefaultVideoFrameProcessor processor = (DefaultVideoFrameProcessor) this.target;
                processor.getClass();
                int value = ((DefaultVideoFrameProcessor.a_2) this.arg).a;
                processor.g.h();
                return;
            }
            case 3: {
                ((EventHub) this.target).listeners.add((EventListener) this.arg);
                return;
            }
            case 2: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                CompletionSource completionSource = (CompletionSource) this.arg;
                com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.l;
                // The local entry is removed only after the delete request succeeds; any exception
                // in this block skips the removal and fails the source instead.
                try {
                    RpcClient rpcClient = firebaseMessaging.d;
                    rpcClient.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putString("delete", "1");
                    // Waits for the extracted RPC response; an error it throws is routed to the
                    // catch below.
                    TaskUtils.await(rpcClient.extractResponse(rpcClient.startRpc(SenderMetadata.defaultSenderId(rpcClient.app), "*", bundle)));
                    com.google.firebase.messaging.a_2 store = FirebaseMessaging.c(firebaseMessaging.c);
                    String instanceKey = firebaseMessaging.d();
                    String senderId = SenderMetadata.defaultSenderId(firebaseMessaging.a);
                    // Synchronizing on the store keeps this removal from interleaving with other
                    // code locked on the same store.
                    synchronized (store) {
                        String key = com.google.firebase.messaging.a_2.a(instanceKey, senderId);
                        SharedPreferences.Editor editor = store.a.edit();
                        editor.remove(key);
                        // commit writes synchronously, so the entry is gone before the source
                        // reports success.
                        editor.commit();
                    }
                    completionSource.setResult(null);
                }
                catch (Exception exception) {
                    completionSource.setException(exception);
                }
                return;
            }
            case 1: {
                ((SnapshotRenderer) this.target).finish();
                Objects.requireNonNull(this.target);
                Objects.requireNonNull((androidx.camera.core.c_2) this.arg);
                return;
            }
            case 0: {
                FutureAdapter.Handle completer = (FutureAdapter.Handle) this.arg;
                CameraControlState cameraControlState = (CameraControlState) this.target;
                // The update is flagged first; if the control is inactive the flag stays set and
                // ControlActivationTask issues the refresh on activation.
                cameraControlState.updating = true;
                ControlApi.OperationCanceled error = new ControlApi.OperationCanceled("Camera2CameraControl was updated with new options.");
                FutureAdapter.Handle<Void> pending = cameraControlState.pendingCompleter;
                // Only one completer is kept: two option changes in a row fail the first future
                // with OperationCanceled and leave the second waiting.
                if (pending != null) {
                    pending.setException(error);
                    cameraControlState.pendingCompleter = null;
                }
                cameraControlState.pendingCompleter = completer;
                if (cameraControlState.active) {
                    ControlImpl camera = cameraControlState.camera;
                    camera.getClass();
                    // ReleaseRunnable kind 0 completes the stored completer on the control's
                    // executor once the refresh future is done; clearing updating records that the
                    // refresh was issued.
                    ChainedFuture.from(FutureAdapter.getFuture(new ResolverCall(4, camera))).addListener(new ReleaseRunnable(0, cameraControlState), cameraControlState.executor);
                    cameraControlState.updating = false;
                }
                return;
            }
        }
    }
}
