/*
 * Adapts composable calls to the two-argument callback shape, where the first argument is the
 * composer and the second an Integer whose value is not read. kind picks which screen piece is
 * drawn: map options, language selection, an ad card, a book section, a god profile header, the
 * music player, an app icon entry, the referral payout sheet or the VIP plan screen. target and
 * argument are cast per branch to the types that piece takes. Each call also receives the int
 * returned by J7.d_2.z for 1 or 49.
 */
package app.bottomsheet;

import com.dalriza.sanatan.data.BookSection;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanAds;
import com.dalriza.sanatan.data.SanatanAutoPay;

import java.util.LinkedHashMap;
import java.util.List;

import app.book.BookComposables;
import app.main.screen.LanguageSelectionKt;
import ads.screen.AdUtilsKt;
import app.music.MusicPlayerKt;
import app.music.MusicPlayerSection;
import app.profile.AppIconPage;
import app.profile.ReferralPayoutScreenKt;
import app.profile.ReferralPayoutSheet;
import app.vip.VipPlanScreenKt;
import app.vip.VipPlanComponent;
import app.wallpaper.GodTopProfileKt;
import app.wallpaper.GodProfileScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CollectionAction implements Function2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * The branch selector is taken from padKind, the second int parameter.
     */
    public CollectionAction(int kind, int padKind, Object target, Object argument) {
        this.kind = padKind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        N0.i_2 composer = (N0.i_2) o1;
        ((Integer) o2).getClass();
        // Kinds 0 to 7 each have a branch. Every other value, negatives included, falls to the VIP
        // plan screen, so its target must be a VipPlanComponent and its argument a SanatanAutoPay.
        switch (kind) {
            case 0: {
                int orientation = J7.d_2.z(1);
                OptionColumnKt.MapOptions((N0.u0_2) target, (LinkedHashMap) argument, composer, orientation);
                return Unit.INSTANCE;
            }
            case 1: {
                String value = (String) target;
                Function2 onConfirm = (Function2) argument;
                int nav = J7.d_2.z(1);
                LanguageSelectionKt.LanguageSelection(value, onConfirm, composer, nav);
                return Unit.INSTANCE;
            }
            case 2: {
                SanatanAds ad = (SanatanAds) target;
                Function1 select = (Function1) argument;
                // Kinds 2, 6 and 7 pass 49 to J7.d_2.z where the other kinds pass 1.
                int addr = J7.d_2.z(49);
                AdUtilsKt.AdCard(ad, select, composer, addr);
                return Unit.INSTANCE;
            }
            case 3: {
                UserScreen book = (UserScreen) target;
                BookSection section = (BookSection) argument;
                int order = J7.d_2.z(1);
                BookComposables.BookSectionItem(book, section, composer, order);
                return Unit.INSTANCE;
            }
            case 4: {
                GodProfileScreen god = (GodProfileScreen) target;
                List groups = (List) argument;
                int bias = J7.d_2.z(1);
                GodTopProfileKt.GodTopProfile(god, groups, composer, bias);
                return Unit.INSTANCE;
            }
            case 5: {
                MusicPlayerSection section = (MusicPlayerSection) target;
                Post music = (Post) argument;
                int modifier = J7.d_2.z(1);
                MusicPlayerKt.MusicPlayer(section, music, composer, modifier);
                return Unit.INSTANCE;
            }
            case 6: {
                AppIconPage.Entry entry = (AppIconPage.Entry) target;
                UserContext component = (UserContext) argument;
                int log = J7.d_2.z(49);
                entry.Content(component, composer, log);
                return Unit.INSTANCE;
            }
            case 7: {
                ReferralPayoutSheet sheet = (ReferralPayoutSheet) target;
                Function0 hide = (Function0) argument;
                int details = J7.d_2.z(49);
                ReferralPayoutScreenKt.ReferralPayoutScreen(sheet, hide, composer, details);
                return Unit.INSTANCE;
            }
            default: {
                VipPlanComponent component = (VipPlanComponent) target;
                SanatanAutoPay autoPay = (SanatanAutoPay) argument;
                int payment = J7.d_2.z(1);
                VipPlanScreenKt.VipPlanScreen(component, autoPay, composer, payment);
                return Unit.INSTANCE;
            }
        }
    }
}
