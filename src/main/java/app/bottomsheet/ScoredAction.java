/*
 * A two-argument composable callback: the first argument is the composer and the second must be an
 * Integer whose value is not read. kind picks what is drawn with the held target and argument: a
 * map sheet, a premium profile, a home banner item, a reels feed item, or a call to n7.a_2.h.
 * Every branch passes the result of J7.d_2.z(1) as the last argument.
 */
package app.bottomsheet;

import app.content.BannerListKt;
import app.home.HomeContext;
import app.feed.action.FeedKt;
import app.feed.action.ReelsPage;
import app.wallpaper.VipScreenKt;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostWithScore;
import com.dalriza.sanatan.data.PremiumExtra;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScoredAction implements Function2 {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * kind comes from padKind, the second int parameter.
     */
    public ScoredAction(int kind, int padKind, Object target, Object argument) {
        this.kind = padKind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        N0.i_2 composer = (N0.i_2) o1;
        ((Integer) o2).getClass();
        // Only 0 to 3 have their own branches. Any other kind reaches the default, which casts
        // target to X0.e_2 and argument to V0.b_2, so a mismatched pair fails with
        // ClassCastException.
        switch (kind) {
            case 0: {
                int c0 = J7.d_2.z(1);
                N0.u0_2 state = (N0.u0_2) target;
                LinkedHashMap replies = (LinkedHashMap) argument;
                BottomSheetKt2.MapSheet(state, replies, composer, c0);
                return Unit.INSTANCE;
            }
            case 1: {
                PremiumExtra viewModel = (PremiumExtra) target;
                String profilePath = (String) argument;
                int c0 = J7.d_2.z(1);
                VipScreenKt.PremiumProfile(viewModel, profilePath, composer, c0);
                return Unit.INSTANCE;
            }
            case 2: {
                HomeContext context = (HomeContext) target;
                Post post = (Post) argument;
                int c0 = J7.d_2.z(1);
                BannerListKt.BannerItem(context, post, composer, c0);
                return Unit.INSTANCE;
            }
            case 3: {
                ReelsPage page = (ReelsPage) target;
                PostWithScore item = (PostWithScore) argument;
                int c0 = J7.d_2.z(1);
                FeedKt.FeedItem(page, item, composer, c0);
                return Unit.INSTANCE;
            }
            default: {
                X0.e_2 selected = (X0.e_2) target;
                V0.b_2 bottomSheet = (V0.b_2) argument;
                int c0 = J7.d_2.z(1);
                n7.a_2.h(selected, bottomSheet, composer, c0);
                return Unit.INSTANCE;
            }
        }
    }
}
