package app.wallpaper;

import kotlin.jvm.functions.Function2;

import app.bottomsheet.UserScreen;
import app.feed.action.FeedKt;
import app.feed.action.ReelsPage;
import app.home.HomeContext;
import app.vip.VipPlanComponent;
import app.vip.VipPlanScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * f$0 is declared as UserScreen, yet the branches cast it to HomeContext, ReelsPage or
 * VipPlanComponent. The captured object must be the type its id's branch expects.
 */
public final class ControlLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ UserScreen f$0;

    /**
     * The argument order differs from the sibling classes: the object comes first and the middle
     * int is unused.
     */
    public /* synthetic */ ControlLambda(UserScreen userScreen, int i, int classId) {
        this.$r8$classId = classId;
        this.f$0 = userScreen;
    }

    @Override // A9.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (classId) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WallpaperSectionsKt.showTopLiveWallpaperHost((HomeContext) this.f$0, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                FeedKt.PostPager((ReelsPage) this.f$0, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                VipPlanScreenKt.FinalCancellation((VipPlanComponent) this.f$0, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
