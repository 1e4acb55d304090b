/*
 * One-argument callback tied to a shared state. Selectors 0, 2 and the default store a LocalDate,
 * a FAQItem or a VipState into it. Selector 1 filters a list of posts against the post currently
 * held in the state and returns the new list instead of m9.v_2.a.
 */
package ads.screen;

import com.dalriza.sanatan.data.FAQItem;
import com.dalriza.sanatan.data.GyanExtra;
import com.dalriza.sanatan.data.Post;

import app.vip.VipState;

import j$.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public final class PostFilterAction implements A9.l_2 {
    public final int selector;

    public PostFilterAction(N0.l0_2 state, int tag) {
        selector = tag;
        this.state = state;
    }

    public final N0.l0_2 state;

    @Override
    public final Object c(Object obj) {
        switch(selector) {
            case 0: 
                LocalDate update = (LocalDate) obj;
                B9.o_2.f("it", update);
                state.setValue(update);
            return m9.v_2.a;
            case 1: 
                Iterable posts = (List) obj;
                B9.o_2.f("it", posts);
                ArrayList list = new ArrayList<>();
                // keeps the posts whose container is the currently selected post
                for (Object next : posts) {
                    GyanExtra gyanExtra = ((Post) next).gyanExtra();
                    String containerId;
                    // A missing gyanExtra or container id becomes the empty string, so equals is
                    // never called on null.
                    if (gyanExtra == null || (containerId = gyanExtra.getContainer_id()) == null) {
                        containerId = "";
                    }
                    // The state is read again for every post. If it holds null, equals compares
                    // against null and returns false, so the resulting list is empty.
                    Post value = (Post) state.getValue();
                    if (containerId.equals(value != null ? value.get_id() : null)) {
                        list.add(next);
                    }
                }
            return list;
            case 2: 
                FAQItem update2 = (FAQItem) obj;
                B9.o_2.f("it", update2);
                state.setValue(update2);
            return m9.v_2.a;
            default: 
                VipState update3 = (VipState) obj;
                B9.o_2.f("it", update3);
                state.setValue(update3);
            return m9.v_2.a;
        }
    }
}
