/*
 * Handles a tap on a book post with the same steps as BookAlbumOpenAction but a different event
 * name and route. It tracks BOOK_CLICKED with the post id and the locked flag as a string, then
 * shows the VIP bottom sheet when locked or navigates to "books/list/" plus the post id.
 */
package app.book;

import app.bottomsheet.UserScreen;

import app.vip.PremiumSheetsKt;

import com.dalriza.sanatan.data.Post;

import app.analytics.Analytics;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class BookOpenAction implements Function0 {
    public final Post post;
    public final boolean locked;
    public final UserScreen navigator;

    public BookOpenAction(Post post, boolean locked, UserScreen navigator) {
        this.post = post;
        this.locked = locked;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
            Post post = this.post;
            analytics.track("BOOK_CLICKED", MapsKt.mapOf(new Pair<>("post_id", post.get_id()), new Pair<>("locked", String.valueOf(this.locked))));
            UserScreen userScreen = this.navigator;
            // The event is sent before this check, so locked taps are recorded too, with "locked"
            // set to "true".
            if (this.locked) {
                userScreen.setDisplayMode(PremiumSheetsKt.getVipBottomSheet());
            } else {
                UserScreen.navigateToScreen(userScreen, "books/list/" + post.get_id());
            }
            return Unit.INSTANCE;
        }
        throw new kotlin.UninitializedPropertyAccessException("lateinit property instance has not been initialized");
    }
}
