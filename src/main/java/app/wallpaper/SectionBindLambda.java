/*
 * Composable callback that renders one of five items for two captured objects, chosen by the id
 * fixed at construction. The choices are a new-wallpaper section, a mandir content item, mantra
 * album posts, a payment screen through its loader, or, for any other id, the VIP plus page. Every
 * branch returns Unit.INSTANCE after its call.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

import app.bottomsheet.UserContext;
import app.bottomsheet.UserScreen;
import app.feed.action.MandirScreenKt;
import app.home.HomeContext;
import app.mantra.player.MantraPageScreen;
import app.mantra.player.MantraScreenKtKt;
import app.profile.PaymentPage;
import app.vip.VipPlusKtKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.dalriza.sanatan.data.MandirContent;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.WallpaperSection;

import kotlin.Unit;

public final class SectionBindLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    /**
     * first and second become f$0 and f$1; their types must match the casts in the branch classId
     * selects, such as a WallpaperMainScreen with a WallpaperSection for id 0.
     */
    public /* synthetic */ SectionBindLambda(int i, int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (classId) {
            case 0: {
                // The mask comes from updateChangedFlags(1), not from the Integer argument, which
                // is unboxed and then ignored.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                WallpaperSectionsKt.showNewWallpaperSection((WallpaperMainScreen) this.f$0, (WallpaperSection) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                MandirScreenKt.MandirContentItem((HomeContext) this.f$0, (MandirContent) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                MantraScreenKtKt.MantraAlbumPosts((MantraPageScreen) this.f$0, (Post) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                // Only this branch starts from 49 before updateChangedFlags, and it calls Screen
                // on the loader instance instead of a top-level function.
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                ((PaymentPage.Loader) this.f$0).Screen((UserContext) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                VipPlusKtKt.VipPlusPage((UserScreen) this.f$0, (String) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
