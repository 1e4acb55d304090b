/*
 * One Function1 class that does one of four jobs, chosen by mode, around a shared MutableState.
 * Mode 0 filters a list of Post against the Post held in the state and only reads the state. Mode
 * 1 stores text edits under a length cap. Mode 2 stores a layout's size. Any other mode stores an
 * Integer. The argument must be of the type the chosen mode casts to.
 */
package app.gyan.viewer;

import app.ui.layout.LayoutCoordinates;

import com.dalriza.sanatan.data.GyanExtra;
import com.dalriza.sanatan.data.Post;

import core.Unit;

import functions.Function1;

import java.util.ArrayList;
import java.util.List;

import runtime.MutableState;

import text.TextFieldValue;

import unit.IntSize;

public final class StateUpdateLambda implements Function1 {

    public final int mode;
    public final MutableState state;

    public StateUpdateLambda(MutableState mutableState, int i) {
        this.mode = i;
        this.state = mutableState;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Keep only the posts whose container id matches the selected post.
                List list = (List) obj;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : list) {
                    GyanExtra gyanExtra = ((Post) obj2).gyanExtra();
                    // A Post with no GyanExtra, or with a null container id, is compared as an
                    // empty string rather than skipped.
                    String container_id = gyanExtra != null ? gyanExtra.getContainer_id() : null;
                    if (container_id == null) {
                        container_id = "";
                    }
                    // The state is read for each element; when it holds null, equals compares
                    // against null and returns false, so the result is an empty list.
                    Post post = (Post) this.state.getValue();
                    if (container_id.equals(post != null ? post.get_id() : null)) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            case 1:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                // Edits of 500 characters or more are dropped and the previous value stays; for
                // example, a 499-character text is stored and a 500-character one is not.
                if (textFieldValue.annotatedString.text.length() < 500) {
                    this.state.setValue(textFieldValue);
                }
                return Unit.INSTANCE;
            case 2:
                LayoutCoordinates coordinates = (LayoutCoordinates) obj;
                this.state.setValue(new IntSize(coordinates.getSize()));
                return Unit.INSTANCE;
            default:
                ((Integer) obj).intValue();
                // This branch serves every mode other than 0, 1 and 2.
                this.state.setValue((Integer) obj);
                return Unit.INSTANCE;
        }
    }
}
