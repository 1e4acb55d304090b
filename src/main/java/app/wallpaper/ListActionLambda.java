/*
 * Composable callback with three renderings picked by the stored id. 0 draws a post row of a
 * WallpaperGridScreen, 1 a chat input bar for a string and chat context, and any other id renders
 * a BasicInfoComponent companion for a user context.
 */
package app.wallpaper;

import kotlin.jvm.functions.Function2;

import app.bottomsheet.UserContext;
import app.music.SupportChatBoxContext;
import app.music.SupportChatViewKt;
import app.profile.BasicInfoComponent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import java.util.List;

public final class ListActionLambda implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;

    /**
     * first and second become f$0 and f$1 and must be the types the selected branch casts them to,
     * or invoke throws ClassCastException.
     */
    public /* synthetic */ ListActionLambda(int i, int classId, Object first, Object second) {
        this.$r8$classId = classId;
        this.f$0 = first;
        this.f$1 = second;
    }

    @Override // A9.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (classId) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                ((WallpaperGridScreen) this.f$0).postRow((List) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                SupportChatViewKt.ChatInputBar((String) this.f$0, (SupportChatBoxContext) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // Unlike the other branches, which start from 1, this one derives the mask from 49
                // before calling Render.
                int changed = RecomposeScopeImplKt.updateChangedFlags(49);
                ((BasicInfoComponent.Companion) this.f$0).Render((UserContext) this.f$1, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
