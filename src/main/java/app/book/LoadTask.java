/*
 * Runs one of four no-argument actions chosen by kind, each casting a first and a second object to
 * the types it needs. The actions select text and reset the sheet on the TTS reader, join a group,
 * advance a pager, or set a state to "cards" and then call back.
 */
package app.book;

import A9.Function0;
import F0.PagerState;
import L9.BuildersKt;
import L9.CoroutineScope;
import L9.CoroutineScopeKt;
import L9.Dispatchers;
import N0.MutableState;
import app.bottomsheet.BottomSheetComponentType;
import app.chat.GroupChatScreen;
import app.chat.JoinGroupLambda;
import screen.status.ScrollPagerAction;
import m9.Unit;

public final class LoadTask implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;

    public LoadTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                TtsReaderScreen readerScreen = (TtsReaderScreen) first;
                readerScreen.selectedText.setValue((String) second);
                readerScreen.showBottomSheet(BottomSheetComponentType.NONE);
                return unit;
            case 1:
                BuildersKt.c(CoroutineScopeKt.a(Dispatchers.b), null, new JoinGroupLambda((GroupChatScreen) first, (MutableState) second, null), 3);
                return unit;
            case 2:
                PagerState pagerState = (PagerState) first;
                // The scroll depends on j() being below m() minus one: with m() at 5, a j() of 3
                // hands a ScrollPagerAction to the given scope, while a j() of 4 does nothing.
                if (pagerState.j() < pagerState.m() - 1) {
                    BuildersKt.c((CoroutineScope) second, null, new ScrollPagerAction(pagerState, null), 3);
                }
                return unit;
            default:
                ((MutableState) second).setValue("cards");
                ((Function0) first).invoke();
                return unit;
        }
    }
}
