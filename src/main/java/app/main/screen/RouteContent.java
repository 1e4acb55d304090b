package app.main.screen;

import com.dalriza.sanatan.data.User;
import functions.Function2;
import functions.VoidAction;
import recompose.ComposerUtils;
import runtime.Composer;
import unit.Unit;

/**
 * Restart body that replays AppNavHost with the captured user, factory and back action. OR-ing
 * changed with 1 keeps the lowest flag bit set before updateChangedFlags.
 */
public final class RouteContent implements Function2 {
    public final VoidAction onBack;
    public final RouteFactory routeFactory;
    public final int changed;
    public final User user;

    public RouteContent(User user, RouteFactory routeFactory, VoidAction onBack, int changed) {
        this.user = user;
        this.routeFactory = routeFactory;
        this.onBack = onBack;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        AppNavHostKt.AppNavHost(this.user, this.routeFactory, this.onBack, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
