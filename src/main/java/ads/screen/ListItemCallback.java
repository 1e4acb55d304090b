/*
 * Single-argument callback whose type selects one of eight small behaviours across several
 * screens. These are: filling the ads lazy list, indexing a list, writing text or a selection into
 * screen state, switching the camera to photo mode, returning a captured value, and two checks
 * that answer true when a key is missing.
 */
package ads.screen;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.answers.AnswerScreen;
import app.bottomsheet.BottomSheetComponentType;
import app.camera.ui.CameraOverlayTab;
import app.camera.ui.CaptureMode;
import app.message.OptionPickerScreen;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ListItemCallback implements Function1 {
    public final int type;
    public final Object target;

    public ListItemCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                LazyListScope lazyListScope = (LazyListScope) obj;
                Intrinsics.f("$this$LazyColumn", lazyListScope);
                AdsScreenModel adsScreenModel = (AdsScreenModel) this.target;
                // The list is read from the model's items state each time this lazy block runs, so
                // a changed items value gives a new count on the next run.
                List list = (List) adsScreenModel.items.getValue();
                int size = list.size();
                SelectAdAction getter = new SelectAdAction(list);
                AdIndexLookup content = new AdIndexLookup(list, adsScreenModel);
                lazyListScope.items(size, null, getter, new ComposableLambdaImpl(-632812321, true, content));
                return Unit.INSTANCE;
            case 1:
                // Returns the element at the given index. An index outside 0 to size-1 throws
                // IndexOutOfBoundsException.
                return ((List) this.target).get(((Integer) obj).intValue());
            case 2:
                String str = (String) obj;
                Intrinsics.f("it", str);
                AnswerScreen answerScreen = (AnswerScreen) this.target;
                answerScreen.getClass();
                answerScreen.form.text.setValue(str);
                return Unit.INSTANCE;
            case 3:
                Integer selected = (Integer) obj;
                selected.intValue();
                OptionPickerScreen pickerScreen = (OptionPickerScreen) this.target;
                pickerScreen.selection.setValue(selected);
                // The selection is stored before the sheet is hidden, so the chosen index is
                // already in place when hiding is requested.
                pickerScreen.showSheet(BottomSheetComponentType.HIDDEN);
                return Unit.INSTANCE;
            case 4:
                Intrinsics.f("it", (Context) obj);
                // The Context is only passed to Intrinsics.f and otherwise ignored, so the same
                // captured target comes back for any Context.
                return (k0.j_2) this.target;
            case 5:
                Intrinsics.f("it", (String) obj);
                // The incoming String is only checked; every call sets the mode to PHOTO whatever
                // text arrives.
                CaptureMode captureMode = CaptureMode.PHOTO;
                ((CameraOverlayTab) this.target).captureMode.setValue(captureMode);
                return Unit.INSTANCE;
            case 6:
                String str2 = (String) obj;
                Intrinsics.f("key", str2);
                Object bundle = ((B9.B_2) this.target).w;
                // A null bundle counts as not containing the key, so the result is true. A bundle
                // that holds the key gives false.
                return Boolean.valueOf(!(bundle == null ? false : ((Bundle) bundle).containsKey(str2)));
            default:
                String str3 = (String) obj;
                Intrinsics.f("key", str3);
                // Same rule as above, applied to the collection returned by c(): true when the key
                // is absent from it.
                return Boolean.valueOf(!((f4.k_2) this.target).c().contains(str3));
        }
    }
}
