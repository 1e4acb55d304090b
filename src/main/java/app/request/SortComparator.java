/*
 * Comparator whose rule is fixed by the kind given at construction: kind 0 orders InputMode values
 * by their Long c field, and every other kind hands the pair to h_2.i_2.f.
 */
package app.request;

import B9.o_2;

import java.util.Comparator;

import n3.h_2;

public final class SortComparator implements Comparator {
    /**
     * Selects the branch in compare; only 0 has its own rule.
     */
    public final int kind;

    @Override
    public final int compare(Object left, Object right) {
        long leftTime;
        long rightTime;
        switch (this.kind) {
            case 0:
                // Descending by c; a missing c on the left sorts first.
                InputMode inputMode = (InputMode) left;
                InputMode inputMode2 = (InputMode) right;
                o_2.e("o2", inputMode2);
                inputMode.getClass();
                Long leftValue = inputMode.c;
                if (leftValue == null) {
                    return inputMode2.c == null ? 0 : -1;
                }
                leftTime = leftValue.longValue();
                Long rightValue = inputMode2.c;
                if (rightValue != null) {
                    rightTime = rightValue.longValue();
                    // Example: left c = 5 and right c = 3 gives 3 < 5, which returns -1, so 5
                    // comes before 3; equal values return 0.
                    if (rightTime < leftTime) {
                        return -1;
                    }
                    return rightTime == leftTime ? 0 : 1;
                }
                // Left has a value and right does not, so right goes first, keeping missing values
                // at the front.
                return 1;
            default:
                return h_2.i_2.f((h_2.i_2) left, (h_2.i_2) right);
        }
    }

    public SortComparator(int i) {
        this.kind = i;
    }
}
