/*
 * Composable dispatcher over three single-argument screens, selected by type: the ad list for an
 * AdsScreenModel, an answer card for a GroupAnswer, or the mantra page for a UserProfile. Every
 * branch passes the Composer on with the result of J7.d_2.z(1).
 */
package ads.screen;

import androidx.compose.runtime.Composer;

import app.answers.AnswerItem;
import app.mantra.player.MantraScreenKt;
import app.user.UserProfile;

import com.dalriza.sanatan.data.GroupAnswer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    public final int type;
    public final Object target;

    /**
     * The first int is not stored. Type 2, and every value other than 0 and 1, renders the mantra
     * page.
     */
    public ComposeDispatchLambda(int unused, int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int type = this.type;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (type) {
            case 0: {
                int changed = J7.d_2.z(1);
                AdsScreenKt.AdList((AdsScreenModel) target, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = J7.d_2.z(1);
                AnswerItem.AnswerCard((GroupAnswer) target, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = J7.d_2.z(1);
                MantraScreenKt.MantraPageScreen((UserProfile) target, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
