/*
 * Forwards each held InputMode's a value to e_2.a, but only for a response whose c is null and
 * whose d reports a true "success" flag; any other response does nothing.
 */
package app.request;

import com.facebook.f_2;
import com.facebook.j_2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

import w6.e_2;

public final class ResultCallback implements f_2.b_2 {
    /**
     * Items to forward; the constructor stores the caller's list itself.
     */
    public final ArrayList items;

    public ResultCallback(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override // com.facebook.f_2.b_2
    public final void b(j_2 response) {
        try {
            if (response.c == null) {
                // getBoolean throws JSONException when "success" is absent or not a boolean, and
                // the empty catch then drops the response, so no item is forwarded.
                if (response.d != null && response.d.getBoolean("success")) {
                    Iterator it = this.items.iterator();
                    while (it.hasNext()) {
                        InputMode inputMode = (InputMode) it.next();
                        e_2.a(inputMode.a);
                    }
                }
            }
        } catch (JSONException unused) {
        }
    }
}
