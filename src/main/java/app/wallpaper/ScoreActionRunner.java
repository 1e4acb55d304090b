/*
 * Re-runs one of two composables when invoked with a Composer and an ignored Integer. Kind 0 calls
 * showGodProfile on a GodProfileHost with a UserContext and a text. Every other kind draws
 * FeedKt.LikeIcon for a post and its score. owner, first and second are cast per kind.
 */
package app.wallpaper;

import app.bottomsheet.UserContext;
import app.bottomsheet.UserScreen;

import app.feed.action.FeedKt;

import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.PostScore;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ScoreActionRunner implements Function2 {
    public final int kind;

    public final Object owner;
    public final Object first;
    public final Object second;

    /**
     * The changed argument is not kept; each branch derives its flags from its own constant.
     */
    public ScoreActionRunner(Object owner, Object first, Object second, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int $$changed;

        switch (kind) {
            case 0: {
                // The profile branch derives its flags from 0x181, while the LikeIcon branch uses
                // 0x1.
                $$changed = RecomposeScopeImplKt.updateChangedFlags(0x181);
                UserContext userContext = (UserContext) first;
                String text = (String) second;
                ((GodProfileScreen.GodProfileHost) owner).showGodProfile(userContext, text, composer, $$changed);
                return Unit.INSTANCE;
            }
            default: {
                $$changed = RecomposeScopeImplKt.updateChangedFlags(0x1);
                Post post = (Post) first;
                PostScore post_score = (PostScore) second;
                FeedKt.LikeIcon((UserScreen) owner, post, post_score, composer, $$changed);
                return Unit.INSTANCE;
            }
        }
    }
}
