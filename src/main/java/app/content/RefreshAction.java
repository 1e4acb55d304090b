/*
 * One Function0 type whose kind picks one of four actions and whose target and item slots are cast
 * to the types that kind needs. Kind 0 navigates to a category route. Kind 1 hands album handling
 * to L9.e_2.c and then opens a mandir list. Kind 2 counts taps in a state value, and any other
 * kind selects a post on a video list.
 */
package app.content;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import androidx.compose.runtime.MutableState;

import app.feed.action.MandirAlbumClickHandler;
import app.events.PostSelected;
import app.home.HomeContext;
import app.mandir.MandirType;
import app.music.VideoListComponent;
import app.bottomsheet.NavRoute;
import app.bottomsheet.NegateIntLambda;
import app.bottomsheet.UserScreen;

import com.dalriza.sanatan.data.Post;

import kotlin.Unit;

public final class RefreshAction implements kotlin.jvm.functions.Function0 {
    public final Object target;
    public final Object item;
    public final int kind;

    public RefreshAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.item = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = ((AppCategory) this.item).route;
                NavRoute navRoute = UserScreen.premiumOverlayType;
                ((HomeContext) this.target).navigate(str, new NegateIntLambda(0));
                return Unit.INSTANCE;
            case 1:
                Post post = (Post) this.item;
                // Each invoke builds a new MandirAlbumClickHandler for the post and passes it to
                // L9.e_2.c. It then navigates to mandir/list/ plus the post id, for example
                // "mandir/list/42".
                L9.e_2.c(CoroutineScopeKt.a(Dispatchers.b), null, new MandirAlbumClickHandler(post, null), 3);
                String str2 = "mandir/list/" + post.get_id();
                UserScreen.navigateToScreen((HomeContext) this.target, str2);
                return Unit.INSTANCE;
            case 2:
                MutableState mutableState = (MutableState) this.item;
                mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                // The value is read back after the increment and compared with exactly 3. Starting
                // from 0, the third invoke calls k and later ones do not.
                if (((Number) mutableState.getValue()).intValue() == 3) {
                    ((A9.p_2) this.target).k(MandirType.SANKH, 0L);
                }
                return Unit.INSTANCE;
            default:
                VideoListComponent videoListComponent = (VideoListComponent) this.target;
                Post post2 = (Post) this.item;
                // postState is set before onEvent, so the new post is already stored when
                // PostSelected is handled.
                videoListComponent.postState.setValue(post2);
                videoListComponent.onEvent(PostSelected.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
