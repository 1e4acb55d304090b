/*
 * Single-argument callback with five behaviours chosen by type. They are: copying a text field
 * value into state, writing group chat input, mapping a back-stack entry onto a navigator's
 * destination, testing a Bundle for a missing key, and starting a load for a given Uri. The second
 * constructor fixes type to 2, so that form always runs the back-stack mapping.
 */
package ads.screen;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import app.chat.GroupChatScreen;
import app.media.UriLoadJob;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationCallback implements Function1 {
    public final int type;
    public final Object target;

    public NavigationCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                Intrinsics.f("it", textFieldValue);
                // The copy returned by TextFieldValue.a is stored rather than the incoming value
                // itself.
                TextFieldValue textFieldValueCopy = TextFieldValue.a(textFieldValue, null, 0L, 7);
                ((MutableState) this.target).setValue(textFieldValueCopy);
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                Intrinsics.f("it", str);
                ((GroupChatScreen) this.target).getInputState().text.setValue(str);
                return Unit.INSTANCE;
            case 2:
                f4.e_2 backStackEntry = (f4.e_2) obj;
                Intrinsics.f("backStackEntry", backStackEntry);
                f4.l_2 destination = backStackEntry.x;
                if (!(destination instanceof f4.l_2)) {
                    destination = null;
                }
                // A null destination ends the mapping with a null result.
                if (destination != null) {
                    i4.c_2 entryImpl = backStackEntry.D;
                    entryImpl.a();
                    f4.v_2 navigator = (f4.v_2) this.target;
                    f4.l_2 newDestination = navigator.c(destination);
                    if (newDestination != null) {
                        // If the navigator returns the same destination, the original entry is
                        // returned untouched. A different destination gets a new entry built
                        // through navigator.b(), with newDestination.d applied to the entry's a()
                        // result. A null from navigator.c gives null.
                        if (newDestination.equals(destination)) {
                            return backStackEntry;
                        }
                        return navigator.b().a(newDestination, newDestination.d(entryImpl.a()));
                    }
                }
                return null;
            case 3:
                String key = (String) obj;
                Intrinsics.f("key", key);
                BaseBundle source = (Bundle) this.target;
                Intrinsics.f("source", source);
                // true means the key is absent; a Bundle that holds the key gives false.
                return Boolean.valueOf(!source.containsKey(key));
            default:
                Uri uri = (Uri) obj;
                // A null Uri starts nothing and still returns Unit.
                if (uri != null) {
                    L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new UriLoadJob((Function2) this.target, uri, null), 3);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the back-stack form only: type is set to 2 and target to the navigator.
     */
    public NavigationCallback(f4.v_2 navigator, f4.s_2 navOptions) {
        this.type = 2;
        this.target = navigator;
    }
}
