/*
 * Holds one target object and serves four callback interfaces, each casting target to its own
 * type. attach queues DispatchRunnable kind 0 to add camera control options, create returns the
 * held target as a fixed component, get reads flash availability from camera characteristics, and
 * onSuccess handles a messaging installation result.
 */
package app.camera;

import fcm.TokenHandler;

import android.hardware.camera2.CameraCharacteristics;

import components.MeasureNodeLambda;

import com.google.firebase.messaging.FirebaseMessaging;

import compat.CharacteristicsCompat;

import futures.FutureAdapter;

import installations.InstallationResult;

public final class CameraTaskAdapter implements FutureAdapter.Source, tasks.SuccessListener, components.ComponentFactory, supply.ValueSupplier {
    public final Object target;

    public CameraTaskAdapter(Object target) {
        this.target = target;
    }

    /**
     * The completer is finished later by the queued update; the returned string only describes the
     * task.
     */
    @Override
    public final Object attach(FutureAdapter.Handle completer) {
        CameraControlState state = (CameraControlState) this.target;
        state.getClass();
        DispatchRunnable task = new DispatchRunnable(0, state, completer);
        state.executor.execute(task);
        return "addCaptureRequestOptions";
    }

    @Override
    public final Object create(MeasureNodeLambda measureNodeLambda) {
        return this.target;
    }

    @Override
    public final Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        return ((CharacteristicsCompat) this.target).get(key);
    }

    @Override
    public final void onSuccess(Object object) {
        InstallationResult installationResult = (InstallationResult) object;
        com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.l;
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        firebaseMessaging.getClass();
        // A null result is ignored; otherwise its value goes to TokenHandler before the follow-up
        // call on the messaging instance.
        if (installationResult != null) {
            TokenHandler.handle(installationResult.value);
            firebaseMessaging.f();
        }
    }
}
