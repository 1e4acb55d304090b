/*
 * One holder class for several callback interfaces. Each method casts the single target to the
 * type it needs, so only the methods that match the object given to the constructor can run
 * without ClassCastException. Its roles are feeding camera images to an analyzer, reading a value
 * from a future, storing an event in an AtomicReference, and reporting sign-in failures to a
 * HiddenActivity.
 */
package app.media2;

import G.j_2;

import H.u0_2;

import W2.D_2;

import Z2.o_2;

import android.media.Image;
import android.os.ResultReceiver;

import androidx.credentials.playservices.HiddenActivity;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import n3.v_2;

public final class InputImageListener implements L.a_2, u0_2.a_2, v_2.a_2, o_2.a_2, b2.b_2.c_2, I7.f_2 {
    public final Object target;

    public InputImageListener(f3.b_2.a_2 factory, D_2 target) {
        this.target = target;
    }

    @Override
    public V7.o_2 apply(Object obj) throws InterruptedException, ExecutionException {
        j_2 holder = (j_2) obj;
        // The argument is ignored; the result comes from target's get, cast to j_2, followed by
        // a().
        return ((j_2) ((V7.o_2) this.target).get()).a();
    }

    @Override
    public void b(u0_2 imageReaderProxy) {
        Y.a_2 analyzerState = (Y.a_2) this.target;
        // Work happens under the lock held in analyzerState.a. Nothing is acquired while d is set,
        // and a null proxy or Image queues nothing. Y.a_2.a_3.a runs only when g is set and h is
        // not -1.
        synchronized (analyzerState.a) {
            if (!analyzerState.d) {
                androidx.camera.core.c_2 imageProxyAcquireNextImage = imageReaderProxy.j();
                if (imageProxyAcquireNextImage != null) {
                    Image image = imageProxyAcquireNextImage.A0();
                    if (image != null) {
                        if (analyzerState.g) {
                            long j = analyzerState.h;
                            if (j != -1) {
                                Y.a_2.a_3.a(image, j);
                            }
                        }
                        analyzerState.b.queueInputImage(image);
                    }
                }
            }
        }
    }

    @Override
    public void c(Object obj) {
        ((f3.b_2) obj).d((D_2) this.target);
    }

    @Override
    public Object d(b2.b_2.a_2 event) {
        ((AtomicReference) this.target).set(event);
        return "Terminate InputBuffer";
    }

    @Override
    public void f(Exception e) {
        int i = HiddenActivity.y;
        String str = "GET_NO_CREDENTIALS";
        // The result defaults to GET_NO_CREDENTIALS; only an e7.b_2 whose w.w code is in u2.a_2.a
        // maps to GET_INTERRUPTED.
        if ((e instanceof e7.b_2) && u2.a_2.a.contains(Integer.valueOf(((e7.b_2) e).w.w))) {
            str = "GET_INTERRUPTED";
        }
        HiddenActivity hiddenActivity = (HiddenActivity) this.target;
        ResultReceiver resultReceiver = hiddenActivity.w;
        B9.o_2.c(resultReceiver);
        hiddenActivity.a(resultReceiver, str, "During get sign-in intent, failure response from one tap: " + e.getMessage());
    }

    public InputImageListener(Object obj) {
        this.target = obj;
    }
}
