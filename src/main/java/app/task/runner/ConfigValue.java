/*
 * A settings value made of a delta, a maximum allowed delay and a set of flags. Equality and
 * hashing cover all three.
 */
package app.task.runner;

import java.util.Set;

public final class ConfigValue extends SchedulerConfigBase.ConfigValueBase {
    public final long delta;
    public final Set<SchedulerConfigBase.Flag> flags;
    public final long maxAllowedDelay;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final long getDelta() {
        return this.delta;
    }

    @Override
    public final Set<SchedulerConfigBase.Flag> getFlags() {
        return this.flags;
    }

    @Override
    public final long getMaxAllowedDelay() {
        return this.maxAllowedDelay;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // The comparison goes through the base type's getters, so any other ConfigValueBase
        // subclass with equal values counts as equal.
        if (!(object instanceof SchedulerConfigBase.ConfigValueBase)) {
            return false;
        }
        SchedulerConfigBase.ConfigValueBase that = (SchedulerConfigBase.ConfigValueBase) object;
        if (this.delta == that.getDelta() && this.maxAllowedDelay == that.getMaxAllowedDelay() && this.flags.equals(that.getFlags())) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.delta;
        // Each long is folded to an int by XORing its high and low 32 bits and then mixed with the
        // multiplier. For example, delta 5 folds to 5 and gives (1000003 ^ 5) * 1000003.
        // maxAllowedDelay is then folded and XORed in the same way, followed by the flags' hash.
        int h = (1000003 ^ ((int) ((j >>> 32) ^ j))) * 1000003;
        long j2 = this.maxAllowedDelay;
        return ((h ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ this.flags.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
