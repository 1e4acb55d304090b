/*
 * Composable dispatcher for three screens chosen by type: an ads page inside a ScreenHost, the
 * group chat message list, or a single post card. Each branch casts target and value to its
 * composable's parameter types. It then passes the Composer with a value from J7.d_2.z.
 */
package ads.screen;

import androidx.compose.runtime.Composer;

import app.bottomsheet.ScreenHost;
import app.chat.GroupChatScreen;
import app.chat.GroupChatScreenKt;
import app.post.PostScreen;
import app.post.PostScreenKt;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    public final int type;
    public final Object target;
    public final Object value;

    /**
     * The first int is dropped. type must match target and value, or the casts in invoke fail.
     */
    public ScreenComposableLambda(int unused, int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int type = this.type;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        switch (type) {
            case 0: {
                // The first two branches pass 49 to J7.d_2.z and the post card passes 1.
                int changed = J7.d_2.z(49);
                ScreenHost host = (ScreenHost) this.value;
                ((AdsScreenModel.Page) target).Content(host, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = J7.d_2.z(49);
                GroupChatScreenKt.MessageList((GroupChatScreen) target, (C0.J_2) this.value, composer, changed);
                return Unit.INSTANCE;
            }
            // Type 2 and every other unmatched value draw a PostCard.
            default: {
                int changed = J7.d_2.z(1);
                PostScreenKt.PostCard((PostScreen) target, (Post) this.value, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
