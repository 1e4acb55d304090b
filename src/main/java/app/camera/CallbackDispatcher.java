/*
 * Serves several callback interfaces from one class, each method casting payload to the type its
 * caller supplies. Only attach reads kind: 0 queues an ActionRunnable that clears camera control
 * options, 1 queues an audio release task, and any other value opens a camera for a
 * configure-and-close pass. The remaining methods ignore kind, so an instance is only meaningful
 * through the interface it was built for.
 */
package app.camera;

import app.camera2.TaskRunnable;

import audio.AudioInput;

import cameraconfig.SessionSetup;

import checks.NullChecks;

import ui.BaseFragment;

import futuretools.AsyncTransform;
import futuretools.DoneFutures;

import player.PlayerApi;

import mediautil.Listeners;
import mediautil.ValueConsumer;

import recording.ReleaseResolver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import pipeline.WorkItem;
import pipeline.WorkScheduler;

import color.TransferFunction;
import color.TransferMath;
import color.TransferParams;

import java.util.ArrayList;

import social.ProtocolIntents;
import social.ResultFragment;
import social.WebDialog;

import sdk.SdkException;

import camerasession.CameraImpl;
import camerasession.StateCallbacks;
import camerasession.AppEntry;
import camerasession.GifRepo;
import camerasession.UserRepo;

import compat.CameraAccessError;

import concurrent.AsyncResult;

import futures.FutureAdapter;

public final class CallbackDispatcher implements FutureAdapter.Source, ValueConsumer, Listeners.Event, TransferFunction, WebDialog.OnCompleteListener, AsyncTransform {
    public final int kind;
    public final Object payload;

    public CallbackDispatcher(int n10, Object obj) {
        this.kind = n10;
        this.payload = obj;
    }

    /**
     * Delivers each work item straight to the scheduler callback held as payload.
     */
    @Override
    public final void accept(Object object) {
        ((WorkScheduler.Callback) this.payload).deliver((WorkItem) object);
    }

    /**
     * When the close step must wait for release, the chain continues only after the session's
     * release future resolves; otherwise an already completed empty result lets it go on at once.
     */
    @Override
    public final AsyncResult apply(Object object) {
        Void unused = (Void) object;
        CameraImpl.CloseStep closeStep = (CameraImpl.CloseStep) this.payload;
        if (closeStep.waitForRelease) {
            UserRepo userRepo = closeStep.owner.session;
            userRepo.getClass();
            return FutureAdapter.getFuture(new ReleaseResolver(userRepo));
        }
        return DoneFutures.Completed.EMPTY;
    }

    /**
     * Returns quietly if the fragment is no longer attached. Otherwise the result code is -1
     * (Activity.RESULT_OK) with no error and 0 (RESULT_CANCELED) with one, and the activity
     * finishes with a result intent built from its launch intent, the bundle and the error.
     */
    @Override
    public final void onComplete(Bundle bundle, SdkException error) {
        BaseFragment fragment = (ResultFragment) this.payload;
        NullChecks.requireParam("this$0", fragment);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        NullChecks.requireValue("fragmentActivity.intent", intent);
        activity.setResult(error == null ? -1 : 0, ProtocolIntents.createResultIntent(intent, bundle, error));
        activity.finish();
    }

    @Override
    public final void invoke(Object object) {
        ((PlayerApi.Listener) object).onStateChanged(((androidx.media3.exoplayer.d_2) this.payload).O);
    }

    @Override
    public final Object attach(FutureAdapter.Handle completer) {
        // Each branch only queues or starts work and returns a descriptive string; the completer
        // is finished later, not here.
        switch (this.kind) {
            case 0: {
                CameraControlState cameraControlState = (CameraControlState) this.payload;
                cameraControlState.getClass();
                cameraControlState.executor.execute(new ActionRunnable(0, cameraControlState, completer));
                return "clearCaptureRequestOptions";
            }
            case 1: {
                AudioInput audioInput = (AudioInput) this.payload;
                audioInput.executor.execute(new TaskRunnable(2, audioInput, completer));
                return "AudioSource-release";
            }
            default: {
                GifRepo gifRepo = (GifRepo) this.payload;
                gifRepo.getClass();
                try {
                    SessionSetup sessionSetup = gifRepo.attachState.getValidBuilder().build();
                    // The open notifies the session setup's device callbacks, the capture
                    // session's callback and an AppEntry that holds the completer, all combined
                    // into one callback.
                    ArrayList arrayList = new ArrayList(sessionSetup.deviceStateCallbacks);
                    arrayList.add(gifRepo.captureSession.stateCallback);
                    arrayList.add(new AppEntry(gifRepo, completer));
                    gifRepo.cameraManager.impl.openCamera(gifRepo.cameraInfo.cameraId, gifRepo.executor, StateCallbacks.combine(arrayList));
                }
                catch (CameraAccessError | SecurityException exception) {
                    // A synchronous open failure is logged and fails the completer at once; the
                    // descriptive string is still returned.
                    gifRepo.debugLog("Unable to open camera for configAndClose: " + exception.getMessage(), exception);
                    completer.setException(exception);
                }
                return "configAndCloseTask";
            }
        }
    }

    /**
     * Evaluates the transfer curve described by the payload parameters at the given value.
     */
    @Override
    public final double evaluate(double value) {
        float[] coefficients = TransferMath.coefficients;
        return TransferMath.apply((TransferParams) this.payload, value);
    }
}
