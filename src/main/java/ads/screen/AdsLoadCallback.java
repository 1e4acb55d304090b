/*
 * Single-argument callback whose behaviour is picked by type. With type 0 it receives a chosen
 * SanatanAds, stores it in one MutableState and resets a second state to the CHOOSE step. With any
 * other type it receives a LazyListScope and registers one lazy item per element of a captured
 * list, each drawn through GroupItemContent with the captured HomeScreen.
 */
package ads.screen;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.feed.action.GroupItemContent;
import app.feed.action.HomeScreen;
import app.feed.action.ListItemGetter;

import com.dalriza.sanatan.data.SanatanAds;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdsLoadCallback implements Function1 {
    public final int type;
    public final Object target;
    public final Object value;

    public AdsLoadCallback(int type, Object target, Object value) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // target and value are untyped, so their casts depend on type. Type 0 needs two
        // MutableStates, and any other value needs a List and a HomeScreen. A mismatch fails with
        // a ClassCastException at the cast.
        switch (this.type) {
            case 0:
                SanatanAds sanatanAds = (SanatanAds) obj;
                Intrinsics.f("it", sanatanAds);
                ((MutableState) this.target).setValue(sanatanAds);
                ((MutableState) this.value).setValue(AdDraftStep.CHOOSE);
                return Unit.INSTANCE;
            default:
                LazyListScope lazyListScope = (LazyListScope) obj;
                Intrinsics.f("$this$LazyColumn", lazyListScope);
                List list = (List) this.target;
                // The item count is taken here, once per call: for a list of 3 elements, items is
                // asked for 3 slots, numbered 0 to 2.
                int size = list.size();
                ListItemGetter getter = new ListItemGetter(list);
                GroupItemContent content = new GroupItemContent(list, (HomeScreen) this.value);
                // A null key makes the lazy list identify items by position. The same list object
                // is given to both getter and content, so they index into the elements counted
                // above.
                lazyListScope.items(size, null, getter, new ComposableLambdaImpl(-632812321, true, content));
                return Unit.INSTANCE;
        }
    }
}
