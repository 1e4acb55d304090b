/*
 * Completes a login request: prepareRequest runs first, then finish receives the bundle on
 * success. An SdkError from either call makes finish run again with a null bundle and the error,
 * so finish can be reached twice for one request.
 */
package app.ui;

import lang.Checks;

import android.os.Bundle;

public final class SettingsRunnable implements Runnable {
    public final TokenHandler handler;
    public final LoginFlow.Request request;
    public final Bundle values;

    public SettingsRunnable(TokenHandler handler, LoginFlow.Request request, Bundle values) {
        this.handler = handler;
        this.request = request;
        this.values = values;
    }

    @Override // java.lang.Runnable
    public final void run() {
        TokenHandler handler = this.handler;
        Checks.requireParam("this$0", handler);
        LoginFlow.Request request = this.request;
        Bundle bundle = this.values;
        try {
            handler.prepareRequest(request, bundle);
            handler.finish(request, bundle, null);
        } catch (errors.SdkError e) {
            handler.finish(request, null, e);
        }
    }
}
