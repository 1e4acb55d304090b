/*
 * A single-argument mapper whose variant selects the conversion. Variant 0 turns a list of
 * PostWithScore into a new list of their posts, keeping the order. The other variants each return
 * a value read from the argument itself.
 */
package app.mantra.player;

import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PostListMapper implements A9.l_2 {
    public final int variant;

    public PostListMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.variant) {
            case 0:
                // An empty input list yields an empty ArrayList. A list of three scored posts
                // yields three posts in the same order.
                List it = (List) obj;
                B9.o_2.f("it", it);
                List list = it;
                ArrayList arrayList = new ArrayList(n9.o_2.x(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    arrayList.add(((PostWithScore) it2.next()).getPost());
                }
                return arrayList;
            case 1:
                f4.l_2 it3 = (f4.l_2) obj;
                B9.o_2.f("it", it3);
                return it3.x.d;
            default:
                D4.d_2 it4 = (D4.d_2) obj;
                B9.o_2.f("it", it4);
                return it4.I0();
        }
    }
}
