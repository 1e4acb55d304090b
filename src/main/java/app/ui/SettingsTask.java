/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 checks a login result and delivers it to an
 * OwnerActivity. Any other kind builds a list from a collection builder and passes it, together
 * with a period key, to the player's c.T call.
 */
package app.ui;

import collect.ReadOnlyCollection;
import collect.ReadOnlyList;

import errors.SdkError;
import errors.ServiceError;

import lang.Checks;

import source.SourceGraph;

import android.os.Bundle;

public final class SettingsTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    public SettingsTask(Object owner, Object arg1, Object arg2, int i) {
        this.kind = i;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.arg2;
        Object first = this.arg1;
        Object target = this.owner;
        switch (kind) {
            case 0:
                OwnerActivity ownerActivity = (OwnerActivity) target;
                Checks.requireParam("this$0", ownerActivity);
                Bundle bundle = (Bundle) second;
                LoginFlow.Request request = (LoginFlow.Request) first;
                // checkResult runs before deliverResult, so a failing check stops delivery. A
                // ServiceError passes three values read from its requestError, while any other
                // SdkError passes only its message, with null for the other two arguments.
                try {
                    ownerActivity.checkResult(request, bundle);
                    ownerActivity.deliverResult(request, bundle);
                } catch (ServiceError e) {
                    com.facebook.d_2 requestError = e.requestError;
                    ownerActivity.deliverError(request, requestError.z, requestError.a(), String.valueOf(requestError.x));
                } catch (SdkError e2) {
                    ownerActivity.deliverError(request, null, e2.getMessage(), null);
                }
                break;
            default:
                androidx.media3.exoplayer.h_2 player = (androidx.media3.exoplayer.h_2) target;
                player.getClass();
                ReadOnlyList list = ((ReadOnlyCollection.Builder) first).build();
                player.c.T(list, (SourceGraph.PeriodKey) second);
                break;
        }
    }
}
