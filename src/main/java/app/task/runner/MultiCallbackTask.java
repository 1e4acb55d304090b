/*
 * A callback with a kind tag and one untyped field, $results, whose real type depends on the
 * method called. Its methods cover a checker score, a boolean turned into a timed wait, an image
 * reader callback, a release-completer registration, a store read and a save-password failure
 * handler. Only c() looks at kind; every other method casts the field directly, so the stored
 * object must match the method that will run.
 */
package app.task.runner;

import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class MultiCallbackTask implements T6.b_2.a_2, Z2.o_2.a_2, j3.t_2.f_2, I7.f_2, L.a_2, b2.b_2.c_2, H.u0_2.a_2 {
    public final int kind;
    public final Object $results;

    public MultiCallbackTask(f3.b_2.a_2 source, List results) {
        this.kind = 2;
        this.$results = results;
    }

    public MultiCallbackTask(int kind, Object results) {
        this.kind = kind;
        this.$results = results;
    }

    @Override
    public int a(Object obj) {
        W2.q_2 payload = (W2.q_2) this.$results;
        j3.o_2 checker = (j3.o_2) obj;
        try {
            // Maps the checker's result to 1 for true and 0 for false, and to -1 when it throws
            // j3.t_2.b_2.
            return checker.e(payload) ? 1 : 0;
        } catch (j3.t_2.b_2 e) {
            return -1;
        }
    }

    @Override
    public V7.o_2 apply(Object input) {
        Boolean enabled = (Boolean) input;
        x.D_2.d_2 config = (x.D_2.d_2) this.$results;
        config.getClass();
        // Only Boolean.TRUE starts the wait; false or null input returns L.m_2.c_2.x at once.
        if (Boolean.TRUE.equals(enabled)) {
            long timeoutNanos = config.g;
            D6.e_2 listener = new D6.e_2();
            // The timeout is converted from nanoseconds to milliseconds; for example, config.g of
            // 3000000000 gives 3000, which is passed to L.i_2 with the waiter's future.
            long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
            x.D_2.f_2 waiter = new x.D_2.f_2(listener);
            x.o_2 dispatcher = config.d;
            dispatcher.o(waiter);
            Aa.b_2 removal = new Aa.b_2(11, dispatcher, waiter);
            b2.b_2.d_2 future = waiter.b;
            future.x.a(removal, dispatcher.c);
            return b2.b_2.a(new L.i_2(future, config.c, timeoutMillis));
        }
        return L.m_2.c_2.x;
    }

    @Override
    public void b(H.u0_2 imageReader) {
        x.W0_2 zslControl = (x.W0_2) this.$results;
        zslControl.getClass();
        try {
            androidx.camera.core.c_2 image = imageReader.d();
            // A null image is ignored. An IllegalStateException while acquiring is logged and not
            // rethrown.
            if (image != null) {
                zslControl.b.b(image);
                return;
            }
        } catch (IllegalStateException e) {
            E.T_2.b("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.getMessage());
        }
    }

    @Override
    public void c(Object obj) {
        switch (this.kind) {
            case 1:
                ((W2.F_2.c_2) obj).j(((e3.X_2) this.$results).f);
                return;
            default:
                ((f3.b_2) obj).getClass();
                return;
        }
    }

    @Override
    public Object d(b2.b_2.a_2 completer) {
        x.e0_2 releasableSession = (x.e0_2) this.$results;
        synchronized (releasableSession.a) {
            // Runs while holding the session's lock object a. The completer is stored in k only
            // after the condition that k is null has been passed to A4.g_2.u.
            A4.g_2.u("Release completer expected to be null", releasableSession.k == null);
            releasableSession.k = completer;
            return "Release[session=" + releasableSession + "]";
        }
    }

    @Override
    public Object e() {
        return ((S6.d_2) this.$results).f();
    }

    @Override
    public void f(Exception e) {
        int i = HiddenActivity.y;
        // Only e7.b_2 failures whose nested code is in u2.a_2.a are reported as
        // CREATE_INTERRUPTED; all other exceptions become CREATE_UNKNOWN.
        String str = e instanceof e7.b_2 && u2.a_2.a.contains(Integer.valueOf(((e7.b_2) e).w.w)) ? "CREATE_INTERRUPTED"
                : "CREATE_UNKNOWN";
        HiddenActivity hiddenActivity = (HiddenActivity) this.$results;
        ResultReceiver resultReceiver = hiddenActivity.w;
        B9.o_2.c(resultReceiver);
        hiddenActivity.a(resultReceiver, str, "During save password, found password failure response from one tap " + e.getMessage());
    }
}
