/*
 * Replays one two-argument composable call, picked by kind, with the captured first and second
 * objects and the Composer it is invoked with. Kind 0 draws the TTS next-chapter button, 1 the
 * music info, 2 the feedback action button, and any other kind a payment item.
 */
package app.book;

import A9.Function1;
import A9.Function2;
import J7.RecomposeScopeImplKt;
import N0.Composer;
import app.music.MusicPlayerKt;
import app.music.MusicPlayerSection;
import app.profile.FeedbackScreen;
import app.profile.FeedbackScreenKt;
import app.profile.TransactionScreenKt;
import com.dalriza.sanatan.data.PaymentExtra;
import com.dalriza.sanatan.data.Post;
import com.dalriza.sanatan.data.SanatanPaymentRequest;
import m9.Unit;

public final class PaymentTask implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * flags is not stored. The first and second objects must match the types that the chosen kind
     * casts them to, or invoke throws ClassCastException.
     */
    public PaymentTask(int flags, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                BookReaderKt.NextChapterButton((TtsReaderScreen) first, (String) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                MusicPlayerKt.MusicInfo((MusicPlayerSection) first, (Post) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2:
                // Only this branch derives its changed flags from 49 rather than 1.
                FeedbackScreenKt.ActionButton((FeedbackScreen) first, (Function1) second, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            default:
                TransactionScreenKt.PaymentItem((SanatanPaymentRequest) first, (PaymentExtra) second, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
