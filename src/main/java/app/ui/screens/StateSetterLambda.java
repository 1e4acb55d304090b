/*
 * Acts as a single-argument callback over one MutableState. Kinds 0, 1 and any other value except
 * 2 store the incoming String in the state. Kind 2 treats the argument as a LazyColumn scope and
 * adds one lazy item per element of the list the state holds.
 */
package app.ui.screens;

import app.chat.media.AnswerIndexLambda;
import app.chat.media.AnswerItemContent;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class StateSetterLambda implements Function1 {
    public final int kind;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter("it", str);
                state.setValue(str);
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter("newState", str2);
                state.setValue(str2);
                return Unit.INSTANCE;
            case 2:
                LazyListScope scope = (LazyListScope) obj;
                Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
                // The list is read once per call, so a later change to the state shows only when
                // this block runs again. With three elements, items gets a count of 3 and a null
                // key, and its two lambdas are both built over this same list.
                List list = (List) state.getValue();
                scope.items(list.size(), null, new AnswerIndexLambda(list), new ComposableLambdaImpl(-632812321, true, new AnswerItemContent(list)));
                return Unit.INSTANCE;
            default:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter("it", str3);
                state.setValue(str3);
                return Unit.INSTANCE;
        }
    }
}
