/*
 * Immutable value holding a base delay, a delay ceiling and a set of flags. Equality, hashing and
 * the text form are all derived from these three fields, and SchedulerConfig reads delta and
 * maxAllowedDelay from it per priority.
 */
package app.scheduling;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set flags;

    public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ConfigValue) {
            ConfigValue value = (ConfigValue) o;
            // flags is compared with equals, so two values whose sets have equal contents match
            // even when the sets are different objects; a null flags throws NullPointerException
            // here.
            return this.delta == value.delta && this.maxAllowedDelay == value.maxAllowedDelay && this.flags.equals(value.flags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.delta;
        long j2 = this.maxAllowedDelay;
        // Each long is folded to an int by xoring its high and low 32 bits (delta 1 folds to 1),
        // and the pieces are then mixed with the multiplier 1000003.
        return (((((int) ((j >>> 32) ^ j)) ^ 1000003) * 1000003 ^ (int) (j2 ^ (j2 >>> 32))) * 1000003) ^ this.flags.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
