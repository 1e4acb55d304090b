/*
 * Holds the user, route factory, back callback and changed flags. Each invoke re-runs AppNavHost
 * with them on the Composer it is given.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.dalriza.sanatan.data.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RouteContent implements Function2 {
    public final Function0 onBack;
    public final RouteFactory routeFactory;
    public final int changed;
    public final User user;

    public RouteContent(User user, RouteFactory routeFactory, Function0 onBack, int changed) {
        this.user = user;
        this.routeFactory = routeFactory;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing 1 into the stored flags sets the lowest bit on every call. The Integer in obj2 is
        // unboxed, so it must be non-null, but it is not passed on.
        AppNavHostKt.AppNavHost(this.user, this.routeFactory, this.onBack, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
