/*
 * Compose lambda that picks one of four composable calls by selector, each given target, first and
 * second after casting them: 0 is AdFullView, 1 is QuestionRow, 2 is the MantraListScreen content,
 * and any other value is the ProfileEditScreen content.
 */
package ads.screen;

import app.bottomsheet.UserScreen;
import app.bottomsheet.UserContext;
import app.chat.media.GroupQuestScreen;
import app.chat.media.GroupQuestScreenKtKt;
import app.mantra.player.MantraListScreen;
import app.profile.ProfileEditScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.dalriza.sanatan.data.Advertiser;
import com.dalriza.sanatan.data.GroupMember;
import com.dalriza.sanatan.data.GroupQuestion;

public final class AdvertiserGroupAction implements Function2 {
    public final int selector;
    public final Object first, second;

    /**
     * This constructor stores value as first and extra as second, so for selector 0 value must be
     * the String and extra the Advertiser.
     */
    public AdvertiserGroupAction(UserScreen screen, Object value, Object extra, int arg, int tag) {
        selector = tag; target = screen; first = value; second = extra;
    }

    /**
     * This constructor swaps the order: the String key goes to first and the UserContext to
     * second. That matches branch 2 and the default, which read second as a UserContext and first
     * as a String.
     */
    public AdvertiserGroupAction(Object owner, UserContext user, String key, int arg, int tag) {
        selector = tag; first = key; second = user; target = owner;
    }

    public final Object target;

    @Override
    public final Object invoke(Object p0, Object p1) {
        int changed;
        Composer composer = (Composer) p0;
        ((Integer) p1).intValue();
        switch(selector) {
            case 0: 
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                AdFullViewKtKt.AdFullView((AdsScreenModel) target, (String) first, (Advertiser) second,
                        composer, changed);
            return Unit.INSTANCE;
            case 1: 
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                GroupQuestScreenKtKt.QuestionRow((GroupQuestScreen) target, (GroupQuestion) first, (GroupMember) second,
                        composer, changed);
            return Unit.INSTANCE;
            case 2: 
                // Branch 2 and the default make the same kind of Content call on different
                // companions and differ only in the constant given to updateChangedFlags.
                changed = RecomposeScopeImplKt.updateChangedFlags(385);
                ((MantraListScreen.Companion) target).Content(
                        ((UserContext) second),
                        (String) first, composer,
                        changed);
            return Unit.INSTANCE;
            default: 
                changed = RecomposeScopeImplKt.updateChangedFlags(433);
                ((ProfileEditScreen.Companion) target).Content(
                        ((UserContext) second),
                        (String) first, composer,
                        changed);
            return Unit.INSTANCE;
        }
    }
}
