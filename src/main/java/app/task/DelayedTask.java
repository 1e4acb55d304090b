/*
 * Runnable that performs one of six deferred actions, chosen by kind, on a single target: changing
 * a TransactionActivity view's visibility, calling d() on an owner with no f(), retrying surface
 * setup, passing null to b on a target's k, stopping a timed-out encoder, or starting background
 * work for a Context on a fresh single-thread pool.
 */
package app.task;

import A1.p_2;

import E.T_2;
import E.u0_2;

import G.Q_2;

import a0.I_2;
import a0.e0_2;

import android.content.Context;

import com.valdano.intent.sdk.ui.TransactionActivity;

import h0.u_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements Runnable {
    /**
     * Selects the branch; 0 to 4 have their own cases and any other value goes to the default.
     */
    public final int kind;
    public final Object target;

    public DelayedTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((TransactionActivity) this.target).b0.setVisibility(8);
                return;
            case 1: {
                Q_2 owner = (Q_2) this.target;
                // Only calls d() when f() returns null; otherwise f() is called again and merely
                // dereferenced.
                if (owner.f() == null) {
                    owner.d();
                    return;
                }
                owner.f().getClass();
                return;
            }
            case 2: {
                I_2 surfaceOwner = (I_2) this.target;
                u0_2 request = surfaceOwner.w;
                // Retrying needs the stored request w; without it the task fails with
                // AssertionError instead of calling g.
                if (request == null) {
                    throw new AssertionError("surface request is required to retry initialization.");
                }
                surfaceOwner.g(request, surfaceOwner.x, false);
                return;
            }
            case 3:
                ((e0_2) this.target).k.b(null);
                return;
            case 4: {
                u_2 encoder = (u_2) this.target;
                // Acts only while w is true; resetting w at the end makes a second run of the same
                // task a no-op.
                if (encoder.w) {
                    T_2.g(encoder.a, "The data didn't reach the expected timestamp before timeout, stop the codec.");
                    encoder.x = null;
                    encoder.l();
                    encoder.w = false;
                    return;
                }
                return;
            }
            default: {
                Context context = (Context) this.target;
                // Each run creates its own executor with no core threads and a maximum of one; the
                // queued task starts a single worker that exits once idle because the keep-alive
                // is zero.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new p_2(4, context));
                return;
            }
        }
    }

    // Always builds the kind 1 task; the int argument is ignored.
    public DelayedTask(Q_2 owner, int i) {
        this.kind = 1;
        this.target = owner;
    }
}
