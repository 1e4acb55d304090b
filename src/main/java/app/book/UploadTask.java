/*
 * Captures a section factory, a user context and three strings, and replays the section's show
 * call with the Composer passed to invoke. The second invoke argument and the constructor flags
 * are not used. The changed flags always come from updateChangedFlags(24577).
 */
package app.book;

import A9.Function2;
import J7.RecomposeScopeImplKt;
import N0.Composer;
import app.bottomsheet.UserContext;
import m9.Unit;

public final class UploadTask implements Function2 {

    public final TtsReaderScreen.SectionFactory section;
    public final UserContext userContext;
    public final String firstText;
    public final String secondText;
    public final String thirdText;

    public UploadTask(TtsReaderScreen.SectionFactory section, UserContext userContext, String firstText, String secondText, String thirdText, int flags) {
        this.section = section;
        this.userContext = userContext;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        this.section.show(this.userContext, this.firstText, this.secondText, this.thirdText, composer, RecomposeScopeImplKt.updateChangedFlags(24577));
        return unit;
    }
}
