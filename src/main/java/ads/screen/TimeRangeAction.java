/*
 * Compose lambda that runs showStatsRow again with three stored long values.
 */
package ads.screen;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

public final class TimeRangeAction implements Function2 {
    public final long captured, captured3, captured2;

    public TimeRangeAction(long long1, long long2, long long3, int ndx) {
        // The second and third arguments land in captured3 and captured2, and invoke passes the
        // fields in that same order, so the callee sees long1, long2, long3; ndx is not kept.
        captured = long1; captured3 = long2; captured2 = long3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        AdFullViewKtKt.showStatsRow(captured, captured3, captured2, composer, changed);
        return Unit.INSTANCE;
    }
}
