/*
 * Re-runs one of six composable functions with a captured owner and argument when invoked with a
 * Composer. The Integer second parameter is read and then ignored. Kind picks the target: mantra
 * section, Param Bhakt summary, wallpaper launcher content, GIF slider, ringtone screen, or the
 * UPI payout row. Each branch derives its changed flags from a fixed constant through
 * ComposerUtils.updateChangedFlags and passes the same composer through.
 */
package app.wallpaper;

import app.bottomsheet.UserContext;

import app.profile.ReferralPayoutSheet;
import app.profile.ReferralPayoutScreenKt;

import app.chat.media.GifSliderKt;

import app.mantra.player.RingtoneState;

import functions.Function1;
import functions.Function2;
import functions.VoidAction;

import composeutil.ComposerUtils;

import runtime.Composer;

import core.Unit;

import java.util.List;

public final class ListActionRunner implements Function2 {
    /**
     * Values 0 to 4 map to named targets; any other value calls ReferralPayoutScreenKt.UserUpi.
     */
    public final int kind;

    /**
     * Cast per kind to the object the target is called on or with: a screen, a callback or a
     * sheet.
     */
    public final Object owner;
    public final Object argument;

    public ListActionRunner(int changed, int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int $$changed;

        switch (this.kind) {
            case 0: {
                $$changed = ComposerUtils.updateChangedFlags(0x1);

                GodProfileKt.showMantraSection((GodProfileScreen) owner,
                        (String) argument, composer, $$changed);

                return Unit.INSTANCE;
            }
            case 1: {
                $$changed = ComposerUtils.updateChangedFlags(0x1);

                GodTopProfileKt.ParamBhaktSummary((GodProfileScreen) owner,
                        (List) argument, composer, $$changed);

                return Unit.INSTANCE;
            }
            case 2: {
                // The launcher and ringtone branches start from 0x31 rather than 0x1 before
                // updating flags.
                $$changed = ComposerUtils.updateChangedFlags(0x31);

                ((WallpaperMainScreen.Launcher) owner).content(
                        (UserContext) argument, composer, $$changed);

                return Unit.INSTANCE;
            }
            case 3: {
                // GifSlider takes the flags first and the String last, an argument order that
                // differs from the other branches.
                GifSliderKt.GifSlider(ComposerUtils.updateChangedFlags(0x1), (Function1) owner,
                        composer, (String) argument);

                return Unit.INSTANCE;
            }
            case 4: {
                $$changed = ComposerUtils.updateChangedFlags(0x31);

                ((RingtoneState.RingtoneScreen) owner).render(
                        (UserContext) argument, composer, $$changed);

                return Unit.INSTANCE;
            }
            default: {
                $$changed = ComposerUtils.updateChangedFlags(0x1);

                ReferralPayoutScreenKt.UserUpi((ReferralPayoutSheet) owner,
                        (VoidAction) argument, composer, $$changed);

                return Unit.INSTANCE;
            }
        }
    }
}
