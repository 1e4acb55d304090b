/*
 * Three callbacks share two untyped fields. apply checks the surfaces obtained for a camera
 * session: an empty list or any null entry gives a failed result, otherwise the list is returned
 * as an immediate result. e passes the surfaces to the backend store's s method, and a calls d0 on
 * the target with a pair's two values and the second field.
 */
package app.task.runner;

import java.util.ArrayList;
import java.util.List;

public final class SessionSurfaceTask implements T6.b_2.a_2, Z2.h_2, L.a_2 {
    public final Object $captureSessionConfigurer;
    public final Object $surfaces;

    public SessionSurfaceTask(Object captureSessionConfigurer, Object surfaces) {
        this.$captureSessionConfigurer = captureSessionConfigurer;
        this.$surfaces = surfaces;
    }

    @Override
    public V7.o_2 apply(Object obj) {
        List list = (List) obj;
        x.K0_2 cameraSession = (x.K0_2) this.$captureSessionConfigurer;
        cameraSession.getClass();
        E.T_2.a("SyncCaptureSessionBase", "[" + cameraSession + "] getSurface done with results: " + list);
        if (list.isEmpty()) {
            return new L.m_2.a_2<>(new IllegalArgumentException("Unable to open capture session without surfaces"));
        }
        if (!list.contains(null)) {
            return L.j_2.e(list);
        }
        // The index of the first null selects the matching entry of $surfaces, so both lists must
        // be in the same order; for example, results [s0, null] report surfaces.get(1) as closed.
        return new L.m_2.a_2<>(new H.e0_2.a_2("Surface closed", (H.e0_2) ((ArrayList) this.$surfaces).get(list.indexOf(null))));
    }

    @Override
    public Object e() {
        ((SchedulerBackend) this.$captureSessionConfigurer).store.s((Iterable) this.$surfaces);
        return null;
    }

    @Override
    public void a(Object obj) {
        l3.x_2 target = (l3.x_2) obj;
        l3.x_2.a_2 pair = (l3.x_2.a_2) this.$captureSessionConfigurer;
        target.d0(pair.a, pair.b, (l3.s_2) this.$surfaces);
    }
}
