/*
 * Records one event-counter entry per map entry. For each key it passes the integer value widened
 * to long, the INVALID_PAYLOD reason and the key to the backend's counter, then returns null.
 */
package app.task.runner;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigEntriesTask implements T6.b_2.a_2 {
    public final SchedulerBackend $backend;
    public final HashMap $sectionHandler;

    public ConfigEntriesTask(SchedulerBackend backend, HashMap sectionHandler) {
        this.$backend = backend;
        this.$sectionHandler = sectionHandler;
    }

    @Override
    public final Object e() {
        SchedulerBackend backend = this.$backend;
        backend.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) this.$sectionHandler.entrySet()) {
            // Values must be non-null Integers or unboxing throws; an empty map records nothing.
            long count = ((Integer) entry.getValue()).intValue();
            O6.c_2.a_2 reason = O6.c_2.a_2.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            backend.eventCounter.d(count, reason, key);
        }
        return null;
    }
}
