/*
 * Captures the arguments for one of two composable calls and replays it with the Composer passed
 * to invoke. The constructor chosen fixes the kind: the BookScreen2 form draws a book list item
 * from three strings, and the factory form shows a music player section for a user context and two
 * strings.
 */
package app.book;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.bottomsheet.UserContext;
import app.music.MusicPlayerSection;
import kotlin.Unit;

public final class ProcessTask implements Function2 {

    public final int kind;
    public final Object owner;
    public final String firstText;
    public final String secondText;
    /**
     * Holds a String for kind 0 and a UserContext for kind 1. invoke casts it to match, and only
     * the constructors keep kind and content in step.
     */
    public final Object extra;

    public ProcessTask(MusicPlayerSection.MusicPlayerSectionFactory owner, UserContext userContext, String firstText, String secondText, int flags) {
        this.kind = 1;
        this.owner = owner;
        this.extra = userContext;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public ProcessTask(BookScreen2 owner, String firstText, String secondText, String thirdText, int flags) {
        this.kind = 0;
        this.owner = owner;
        this.firstText = firstText;
        this.secondText = secondText;
        this.extra = thirdText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit = Unit.INSTANCE;
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                BookListScreenKtKt.BookListItem((BookScreen2) owner, this.firstText, this.secondText, (String) this.extra, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            default:
                Composer sectionComposer = (Composer) composerArg;
                UserContext userContext = (UserContext) this.extra;
                ((MusicPlayerSection.MusicPlayerSectionFactory) owner).show(userContext, this.firstText, this.secondText, sectionComposer, RecomposeScopeImplKt.updateChangedFlags(3073));
                return unit;
        }
    }
}
