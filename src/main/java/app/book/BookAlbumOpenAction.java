/*
 * Handles a tap on a book album post. It records an analytics event, then either shows the VIP
 * bottom sheet for a locked post or navigates to the route "pbook/" followed by the post id.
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

public final class BookAlbumOpenAction implements Function0 {
    public final Post post;
    public final boolean locked;
    public final UserScreen navigator;

    public BookAlbumOpenAction(Post post, boolean locked, UserScreen navigator) {
        this.post = post;
        this.locked = locked;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Analytics analytics = Analytics.instance;
        // If the shared Analytics instance has not been set, nothing is tracked or navigated and
        // an UninitializedPropertyAccessException is thrown instead.
        if (analytics != null) {
            Post post = this.post;
            analytics.track("BOOK_ALBUM_CLICKED", MapsKt.mapOf(new Pair<>("post_id", post.get_id()), new Pair<>("locked", String.valueOf(this.locked))));
            UserScreen userScreen = this.navigator;
            if (this.locked) {
                userScreen.setDisplayMode(PremiumSheetsKt.getVipBottomSheet());
            } else {
                // For example, a post with id 42 opens "pbook/42".
                UserScreen.navigateToScreen(userScreen, "pbook/" + post.get_id());
            }
            return Unit.INSTANCE;
        }
        throw new kotlin.UninitializedPropertyAccessException("lateinit property instance has not been initialized");
    }
}
