/*
 * A value type that pairs a clock with a map of per-key ConfigValueBase settings. It equals any
 * SchedulerConfigBase whose getters return an equal clock and an equal map.
 */
package app.task.runner;

import java.util.HashMap;
import java.util.Map;

public final class SchedulerConfig extends SchedulerConfigBase {
    public final U6.a_2 clock;
    public final HashMap values;

    public SchedulerConfig(U6.a_2 clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    @Override
    public final U6.a_2 getClock() {
        return clock;
    }

    @Override
    public final Map<I6.e_2, SchedulerConfigBase.ConfigValueBase> getValues() {
        return values;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SchedulerConfigBase)) {
            return false;
        }
        SchedulerConfigBase that = (SchedulerConfigBase) object;
        // Map equality compares entries, so two configs built from different HashMap instances
        // with the same contents are equal.
        if (this.clock.equals(that.getClock()) && this.values.equals(that.getValues())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The clock's hash is mixed with the multiplier before the map's hash is XORed in, so the
        // hash depends on the same two parts that equals compares.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
