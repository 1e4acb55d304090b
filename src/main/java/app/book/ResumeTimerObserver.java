/*
 * Times the foreground intervals of a book reader. On one lifecycle event the observer writes the
 * current time into the shared B9.A_2 holder. On another, it launches a ReadTimeObserverReporter
 * with that holder and the BookReaderScreen, if a start time is present.
 */
package app.book;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ResumeTimerObserver implements LifecycleEventObserver {
    public final B9.A_2 stopwatch;
    public final BookReaderScreen tracker;

    public ResumeTimerObserver(B9.A_2 stopwatch, BookReaderScreen tracker) {
        this.stopwatch = stopwatch;
        this.tracker = tracker;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int ordinal = event.ordinal();
        B9.A_2 timeRef = this.stopwatch;
        // ON_RESUME stores the start time; ON_PAUSE reports it if one was stored
        switch (ordinal) {
            case 2:
                timeRef.w = System.currentTimeMillis();
                return;
            case 3:
                // A zero value means no start time has been recorded, so no report is launched.
                if (timeRef.w != 0) {
                    L9.e_2.c(L9.D_2.a(L9.T_2.b), null, new ReadTimeObserverReporter(timeRef, this.tracker, null), 3);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
