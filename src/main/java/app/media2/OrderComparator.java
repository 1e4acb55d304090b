/*
 * Comparator whose kind, set at construction, picks one of three orders: descending by b for
 * c_2.a_2 values, ascending by a for j_2.a_2 values, or a timestamp order for w6.c_2 reports.
 */
package app.media2;

import B9.o_2;

import Q3.c_2;

import java.util.Comparator;

import o3.j_2;

public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                c_2.a_2 pending = (c_2.a_2) obj;
                // The arguments are swapped in Integer.compare, so a larger b sorts first; for
                // example, b 5 comes before b 2.
                return Integer.compare(((c_2.a_2) obj2).b, pending.b);
            case 1:
                return ((j_2.a_2) obj).a - ((j_2.a_2) obj2).a;
            default:
                w6.c_2 crashReport = (w6.c_2) obj;
                w6.c_2 crashReport2 = (w6.c_2) obj2;
                // While z6.a_2.b reports true for x6.c_2, every pair compares equal. Any Throwable
                // is passed to z6.a_2.a and also yields 0.
                if (z6.a_2.b(x6.c_2.class)) {
                    return 0;
                }
                // Descending by timestamp; entries without one come first.
                try {
                    o_2.e("o2", crashReport2);
                    crashReport.getClass();
                    Long l = crashReport.g;
                    if (l != null) {
                        long longValue = l.longValue();
                        Long l2 = crashReport2.g;
                        if (l2 == null) {
                            return 1;
                        }
                        long longValue2 = l2.longValue();
                        // Example: timestamps 100 and 200 give 1, so the entry with 200 sorts
                        // first.
                        if (longValue2 >= longValue) {
                            if (longValue2 == longValue) {
                                return 0;
                            }
                            return 1;
                        }
                    }
                    return -1;
                } catch (Throwable th) {
                    z6.a_2.a(th, x6.c_2.class);
                    return 0;
                }
        }
    }
}
