package ads.screen;

public final class TimeRangeAction implements A9.p_2 {
    /**
     * The second constructor value is stored in captured3 and the third in captured2. They still
     * reach showStatsRow in constructor order.
     */
    public final long captured, captured3, captured2;

    public TimeRangeAction(long long1, long long2, long long3, int ndx) {
        captured = long1; captured3 = long2; captured2 = long3;
    }

    @Override
    public final Object k(Object p0, Object p1) {
        N0.i_2 composer = (N0.i_2) p0;
        ((Integer) p1).intValue();
        int changed = J7.d_2.z(1);
        AdFullViewKt.showStatsRow(captured, captured3, captured2, composer, changed);
        return m9.v_2.a;
    }
}
