/*
 * One Function2 class that renders one of three composables, chosen by mode, from two Object slots
 * and a String captured at construction. Mode 0 draws GyanViewerKt.ShareButton, mode 1 draws
 * MandirScreenKt.MantraCard, and any other mode calls ChatScreen on a SupportChatCompanion. Each
 * branch casts $videos and $logo to its own types, so objects that do not match the mode throw
 * ClassCastException.
 */
package app.gyan.viewer;

import app.bottomsheet.UserContext;

import app.profile.ProfileChatState;

import app.mandir.MandirScreen;
import app.mandir.MandirScreenKt;

import com.dalriza.sanatan.data.Post;

import compose.ComposerUtils;

import core.Unit;

import functions.Function2;
import functions.VoidAction;

import runtime.Composer;

public final class SwitchLambda implements Function2 {
    public final String $uploaderId;
    public final Object $videos;
    public final Object $logo;

    public final int mode;

    /**
     * General constructor: i2 picks the mode, and obj and obj2 must be the types that mode's
     * branch casts $videos and $logo to.
     */
    public SwitchLambda(Object obj, Object obj2, String str, int i, int i2) {
        this.mode = i2;
        this.$videos = obj;
        this.$logo = obj2;
        this.$uploaderId = str;
    }

    /**
     * Fixed to mode 1; the MandirScreen goes into $videos and the action into $logo, which is what
     * the mode 1 branch casts them back to.
     */
    public SwitchLambda(MandirScreen mandirScreen, String str, VoidAction voidAction, int i) {
        this.mode = 1;
        this.$videos = mandirScreen;
        this.$uploaderId = str;
        this.$logo = voidAction;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int changedFlags = ComposerUtils.updateChangedFlags(1);
                Post post = (Post) this.$logo;
                Object obj3 = this.$videos;
                // Here $videos must be a PortraitViewerScreen and $logo a Post.
                GyanViewerKt.ShareButton((PortraitViewerScreen) obj3, post, this.$uploaderId, composer, changedFlags);
                break;
            case 1:
                int changedFlags2 = ComposerUtils.updateChangedFlags(1);
                MandirScreenKt.MantraCard((MandirScreen) this.$videos, this.$uploaderId, (VoidAction) this.$logo, composer, changedFlags2);
                break;
            default:
                // Only this branch derives its flags from 385 instead of 1.
                int changedFlags3 = ComposerUtils.updateChangedFlags(385);
                ((ProfileChatState.SupportChatCompanion) this.$videos).ChatScreen((UserContext) this.$logo, this.$uploaderId, composer, changedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
