/*
 * Serves three callbacks from two untyped fields whose meaning changes with the method. apply
 * reads two integer options from the first config in a list; if a lookup throws
 * IllegalArgumentException it uses 100 and 0 instead. It then builds a request on the current
 * session's pipeline, or returns a failed result when there is no session. e reads from the
 * backend store for a request, and g passes one sink to both fields in order.
 */
package app.task.runner;

import java.util.ArrayList;

import j$.util.Objects;

public final class CaptureTask implements T6.b_2.a_2, L.a_2, B8.a_2.a_3 {
    public final Object $context;
    public final Object $onShowHandler;

    public CaptureTask(Object context, Object onShowHandler) {
        this.$context = context;
        this.$onShowHandler = onShowHandler;
    }

    @Override
    public V7.o_2 apply(Object obj) {
        Void input = (Void) obj;
        V.k_2 pictureCapture = (V.k_2) this.$context;
        pictureCapture.getClass();
        ArrayList arrayList = (ArrayList) this.$onShowHandler;
        // Only element 0 is read, so the list must be non-empty or get(0) throws
        // IndexOutOfBoundsException; the second lookup below reads the same element.
        H.I0_2 firstConfig = ((H.W_2) arrayList.get(0)).b;
        H.d_2 firstKey = H.W_2.j;
        Object firstOption = 100;
        try {
            firstOption = firstConfig.I(firstKey);
        } catch (IllegalArgumentException e) {
            // keeps the default value
        }
        Integer firstInteger = (Integer) firstOption;
        Objects.requireNonNull(firstInteger);
        int intValue = firstInteger;
        H.I0_2 secondConfig = ((H.W_2) arrayList.get(0)).b;
        H.d_2 secondKey = H.W_2.i;
        Object secondOption = 0;
        try {
            secondOption = secondConfig.I(secondKey);
        } catch (IllegalArgumentException e) {
            // keeps the default value
        }
        Integer secondInteger = (Integer) secondOption;
        Objects.requireNonNull(secondInteger);
        int intValue2 = secondInteger;
        R.D_2 session = ((V.d_2) pictureCapture.c.x).t;
        // With no session the error goes back inside the returned future rather than being thrown,
        // so callers see the failure through that future.
        if (session != null) {
            R.m_2 pipeline = session.a;
            return L.j_2.f(b2.b_2.a(new R.k_2(pipeline, intValue, intValue2)));
        }
        Exception e = new Exception("Failed to take picture: pipeline is not ready.");
        return new L.m_2.a_2<>(e);
    }

    @Override
    public Object e() {
        return ((SchedulerBackend) this.$context).store.K0((L6.j_2) this.$onShowHandler);
    }

    @Override
    public void g(B8.b_2 sink) {
        ((B8.a_2.a_3) this.$context).g(sink);
        ((B8.a_2.a_3) this.$onShowHandler).g(sink);
    }
}
