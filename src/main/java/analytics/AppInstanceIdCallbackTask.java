/*
 * Fetches the app instance id from the remote measurement service and hands it to a result
 * callback. When analytics storage consent is denied, it clears the cached and stored id and does
 * not call the service. When no service is bound, it only logs an error. A non-null id from the
 * service is cached in AppIdentity and persisted in PersistedState, then the client's
 * afterRemoteCall hook runs.
 */
package analytics;

import android.os.RemoteException;

public final class AppInstanceIdCallbackTask
    implements Runnable {
    public final RemoteServiceClient owner;
    public final com.google.android.gms.internal.measurement.f0_2 callback;
    public final AppRequest request;

    public AppInstanceIdCallbackTask(
            RemoteServiceClient owner,
            AppRequest request,
            com.google.android.gms.internal.measurement.f0_2 callback) {
        this.request = request;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        RemoteServiceClient client = owner;
        com.google.android.gms.internal.measurement.f0_2 resultCallback = callback;
        AnalyticsRuntime runtime = (AnalyticsRuntime) client.runtime;
        // Declared outside the try so the finally block can send it; it stays null on the consent,
        // no-service and RemoteException paths.
        String appInstanceId = null;
        try {
            try {
                PersistedState state = runtime.storage;
                AnalyticsRuntime.requireInitialized(state);
                if (
                    !state.consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    DiagnosticLog log = runtime.logger;
                    AnalyticsRuntime.requireStarted(log);
                    log.info.log(
                        "Analytics storage consent denied; will not get app instance id");
                    AppIdentity identity = runtime.identity;
                    AnalyticsRuntime.requireRegistered(identity);
                    // Clears the in-memory copy first and then the persisted one, so neither
                    // source still hands out an id once consent is withdrawn.
                    identity.cachedAppInstanceId.set(null);
                    AnalyticsRuntime.requireInitialized(state);
                    state.appInstanceId.store(null);
                    return;
                }
                RemoteMeasurementService service = client.service;
                if (service == null) {
                    DiagnosticLog log = runtime.logger;
                    AnalyticsRuntime.requireStarted(log);
                    log.error.log(
                        "Failed to get app instance id");
                    return;
                }
                // A RemoteException here skips caching, persisting and afterRemoteCall and lands
                // in the catch below.
                appInstanceId = service.getAppInstanceId(request);
                // A null reply leaves the previously cached and stored ids untouched.
                if (appInstanceId != null) {
                    AppIdentity identity = runtime.identity;
                    AnalyticsRuntime.requireRegistered(identity);
                    identity.cachedAppInstanceId.set(appInstanceId);
                    AnalyticsRuntime.requireInitialized(state);
                    state.appInstanceId.store(appInstanceId);
                }
                client.afterRemoteCall();
                return;
            } catch (RemoteException remoteException) {
                DiagnosticLog log = runtime.logger;
                AnalyticsRuntime.requireStarted(log);
                log.error.logWithValue(
                    "Failed to get app instance id",
                    remoteException);
            }
        }
        finally {
            // The callback always gets an answer, null when no id was obtained.
            ResultSender sender = runtime.utils;
            // The return statements above still reach this block, so the send runs on every path,
            // including after a caught RemoteException.
            AnalyticsRuntime.requireInitialized(sender);
            sender.send(appInstanceId, resultCallback);
        }
    }
}
