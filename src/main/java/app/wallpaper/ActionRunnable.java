/*
 * Zero-argument callback that runs one of five fixed actions on a single captured object, chosen
 * by the id given at construction; ids 0 to 3 each have their own branch and any other id falls to
 * the last one.
 */
package app.wallpaper;

import A9.Function0;
import A9.Function2;

import app.bottomsheet.MainComponentType;
import app.bottomsheet.NavRoute;
import app.camera.ui.CameraOverlayTab;
import app.mandir.PujaEvent;
import app.mantra.player.MantraPlayer;

import m9.Unit;

public final class ActionRunnable implements Function0 {
    /**
     * Selects the branch in invoke; the object in f$0 must be the type that branch casts to, or
     * invoke fails with ClassCastException.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    @Override // A9.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                NavRoute route = ParamBhaktScreen.buyRoute;
                ((ParamBhaktScreen) this.f$0).addOverlay(route);
                return Unit.a;
            case 1:
                ((Function2) this.f$0).invoke(PujaEvent.PUJA_END, 1000L);
                return Unit.a;
            case 2:
                ((MantraPlayer) this.f$0).setDisplayMode(MantraPlayer.countSelector);
                return Unit.a;
            case 3:
                ((CameraOverlayTab) this.f$0).setBottomBarConfig(MainComponentType.DEFAULT);
                return Unit.a;
            default:
                h.k_2 request = h.l_2.a(i.e_2.d_2.a);
                ((f.m_2) this.f$0).a(request);
                return Unit.a;
        }
    }

    public /* synthetic */ ActionRunnable(int i, Object captured) {
        this.$r8$classId = i;
        this.f$0 = captured;
    }
}
