/*
 * Sends a call to one of eight behaviours chosen by kind. Kind 0 forwards a language string and a
 * Boolean to a stored two-argument callback. Kind 4 builds a DelayedStateSet from a MandirState, a
 * Long and the stored MutableState and hands it to L9.e_2.c. The other six render a composable
 * from the Composer argument, with target cast to the type it needs. Every branch returns Unit.
 */
package app.main.screen;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;

import app.feed.action.TitleScreenKt;
import app.gyan.viewer.GyanViewerKt;
import app.gyan.viewer.PortraitViewerScreen;
import app.home.HomeContext;
import app.mandir.MandirScreenKt;
import app.mandir.MandirState;
import app.music.MessageWindow;
import app.music.SupportChatViewKt;
import app.profile.FeedbackScreen;
import app.profile.FeedbackScreenKt;
import app.vip.VipScreen;
import app.vip.VipScreenKt;
import app.wallpaper.GodTopProfileKt;

public final class ItemActionHandler implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * This constructor takes kind from the second int argument, while the two-argument constructor
     * below uses its int directly.
     */
    public ItemActionHandler(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                String str = (String) obj;
                Boolean bool = (Boolean) obj2;
                // A null Boolean fails on unboxing, and a null string fails on the check below,
                // both before the callback runs.
                bool.booleanValue();
                Intrinsics.checkNotNullParameter(str, "lg");
                ((Function2) this.target).invoke(str, bool);
                return Unit.INSTANCE;
            }
            case 1: {
                // Kinds 1, 2, 3, 5, 6 and the default read the first argument as a Composer and
                // check the Integer only for null.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                GodTopProfileKt.BhaktText((String) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                GyanViewerKt.VideoListViewer((PortraitViewerScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                TitleScreenKt.TopSearchRow((HomeContext) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 4: {
                MandirState mandirState = (MandirState) obj;
                // A null Long fails here with NullPointerException on unboxing.
                long longValue = (Long) obj2;
                Intrinsics.checkNotNullParameter(mandirState, "it");
                // This branch does not write the target MutableState itself. It only passes it,
                // together with the Long and the MandirState, into the new DelayedStateSet.
                L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new MandirScreenKt.DelayedStateSet(longValue, mandirState, (MutableState) this.target, null), 3);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                SupportChatViewKt.MessageBox((MessageWindow) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                FeedbackScreenKt.LanguageButton((FeedbackScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Kind 7 and any other unlisted value render VipCardSection, so target must be a
            // VipScreen.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                VipScreenKt.VipCardSection((VipScreen) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Here i is the kind itself, so (4, state) selects the MandirState branch.
     */
    public ItemActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
