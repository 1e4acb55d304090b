/*
 * Does the same consent-checked app instance id lookup as the callback variant, but passes the
 * result to a waiting thread through a shared AtomicReference. The whole run holds that
 * reference's monitor and calls notify in finally, so a caller waiting on the same object wakes
 * once the reference has been set or left alone. Denied consent stores null in the reference,
 * while a missing service or a RemoteException leaves whatever it held before.
 */
package analytics;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdTask
    implements Runnable {
    public final RemoteServiceClient owner;
    public final AtomicReference resultRef;
    public final AppRequest request;

    public AppInstanceIdTask(
            RemoteServiceClient owner,
            AtomicReference resultRef,
            AppRequest request) {
        this.resultRef = resultRef;
        this.request = request;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The caller must wait on this same object, and notify below needs its monitor held, which
        // this block provides.
        synchronized (resultRef) {
            try {
                RemoteServiceClient client =
                    this.owner;
                AnalyticsRuntime runtime = (AnalyticsRuntime) client.runtime;
                PersistedState state = runtime.storage;
                AnalyticsRuntime.requireInitialized(state);
                if (!state.consent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    DiagnosticLog log = runtime.logger;
                    AnalyticsRuntime.requireStarted(log);
                    log.info.log(
                        "Analytics storage consent denied; will not get app instance id");
                    AppIdentity identity = ((AnalyticsRuntime) client.runtime).identity;
                    AnalyticsRuntime.requireRegistered(identity);
                    identity.cachedAppInstanceId.set(null);
                    PersistedState storage =
                        runtime.storage;
                    AnalyticsRuntime.requireInitialized(storage);
                    storage.appInstanceId.store(null);
                    // Gives the waiting thread an explicit null answer for denied consent.
                    resultRef.set(null);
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
                // The reference takes the raw reply, null included; the read-back below triggers
                // caching and persisting only for a non-null id.
                resultRef.set(service.getAppInstanceId(request));
                String s = (String) resultRef.get();
                if (s != null) {
                    AppIdentity identity = ((AnalyticsRuntime) client.runtime).identity;
                    AnalyticsRuntime.requireRegistered(identity);
                    identity.cachedAppInstanceId.set(s);
                    PersistedState storage =
                        runtime.storage;
                    AnalyticsRuntime.requireInitialized(storage);
                    storage.appInstanceId.store(s);
                }
                // Runs only after a completed remote call, not on denied consent, a missing
                // service or an exception.
                this.owner.afterRemoteCall();
                return;
            }
            catch (RemoteException remoteException) {
                DiagnosticLog log = ((AnalyticsRuntime) owner.runtime).logger;
                AnalyticsRuntime.requireStarted(log);
                log.error.logWithValue(
                    "Failed to get app instance id",
                    remoteException);
            }
            finally {
                // Wakes one thread waiting on resultRef on every exit path, including the early
                // returns and the caught RemoteException.
                resultRef.notify();
            }
        }
    }
}
