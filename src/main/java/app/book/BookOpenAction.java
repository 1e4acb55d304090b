package app.book;

import app.bottomsheet.UserScreen;

import app.vip.PremiumSheetsKt;

import com.dalriza.sanatan.data.Post;

import analytics.Analytics;

/**
 * Click handler for a book. It tracks BOOK_CLICKED, then either shows the VIP sheet or opens the
 * book list route.
 */
public final class BookOpenAction implements A9.a_2 {
    public final Post post;
    public final boolean locked;
    public final UserScreen navigator;

    public BookOpenAction(Post post, boolean locked, UserScreen navigator) {
        this.post = post;
        this.locked = locked;
        this.navigator = navigator;
    }

    @Override // A9.a_2
    public final Object b() {
        Analytics analytics = Analytics.instance;
        if (analytics != null) {
            Post post = this.post;
            // locked is sent as the text "true" or "false".
            analytics.track("BOOK_CLICKED", n9.B_2.r(new m9.l_2<>("post_id", post.get_id()), new m9.l_2<>("locked", String.valueOf(this.locked))));
            UserScreen userScreen = this.navigator;
            if (this.locked) {
                userScreen.setDisplayMode(PremiumSheetsKt.vipBottomSheet);
            } else {
                // For example, post id abc opens "books/list/abc".
                UserScreen.navigateToScreen(userScreen, "books/list/" + post.get_id());
            }
            return m9.v_2.a;
        }
        // With no Analytics instance, nothing is tracked or navigated and the method ends by
        // throwing.
        B9.o_2.l("instance");
        throw null;
    }
}
