/*
 * Holds a screen and a payload and, when invoked, does one of four actions chosen by kind. Each
 * action casts the screen to the concrete subtype it needs and the payload to a String, Post or
 * DialogComponentType.
 */
package app.book;

import A9.Function0;
import app.bottomsheet.DialogComponentType;
import app.bottomsheet.UserScreen;
import app.feed.action.ReelsPage;
import app.minelia.ShareKt;
import app.music.MusicPlayerSection;
import app.profile.ProfilePage;
import app.repo.PostActionRepo;
import com.dalriza.sanatan.data.Post;
import m9.Unit;

public final class PostTask implements Function0 {

    public final int kind;
    public final UserScreen screen;
    public final Object payload;

    /**
     * The arguments come in the order screen, payload, kind, unlike the sibling tasks, which take
     * kind first.
     */
    public PostTask(UserScreen screen, Object payload, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        int kind = this.kind;
        Object payload = this.payload;
        UserScreen screen = this.screen;
        switch (kind) {
            case 0:
                ((TtsReaderScreen) screen).selectedText.setValue((String) payload);
                return unit;
            case 1:
                ReelsPage reelsPage = (ReelsPage) screen;
                // The post is written into the page's state before showBottomSheet is called with
                // ShareKt.logTag.
                reelsPage.mutableState.setValue((Post) payload);
                reelsPage.showBottomSheet(ShareKt.logTag);
                return unit;
            case 2:
                // Shares the payload post through the PostActionRepo singleton, using the context
                // from the section's screen context.
                PostActionRepo.instance.sharePost(((MusicPlayerSection) screen).screenContext.context, (Post) payload);
                return unit;
            default:
                ((ProfilePage) screen).showDialog((DialogComponentType) payload);
                return unit;
        }
    }
}
