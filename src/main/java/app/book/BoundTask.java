/*
 * Holds the arguments for one BookReaderKt.TtsReader call and replays that call with the Composer
 * it is invoked with, so the composable can run again with the same screen, texts and callback.
 */
package app.book;

import A9.Function0;
import A9.Function2;
import J7.RecomposeScopeImplKt;
import N0.Composer;
import m9.Unit;

public final class BoundTask implements Function2 {

    public final TtsReaderScreen screen;
    public final String firstText;
    public final String secondText;
    public final Function0 callback;

    public BoundTask(TtsReaderScreen screen, String firstText, String secondText, Function0 callback, int flags) {
        this.screen = screen;
        this.firstText = firstText;
        this.secondText = secondText;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        // The second argument is not read, and the changed flags always come from
        // updateChangedFlags(1).
        BookReaderKt.TtsReader(this.screen, this.firstText, this.secondText, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return unit;
    }
}
