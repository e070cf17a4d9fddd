/*
 * Immutable pairing of a clock with a map from Priority to ConfigValue, used to compute retry
 * delays that grow with the attempt number. Both fields are required, and equality and hashing
 * cover both.
 */
package app.scheduling;

import java.util.Map;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final Map values;

    public SchedulerConfig(Clock clock, Map values) {
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }

    public final long computeDelay(Priority priority, long offset, int noOfAttempts) {
        // clockDrift is how far offset lies past the clock's current time, and it serves as a
        // lower bound on the result.
        long clockDrift = offset - this.clock.getTime();
        // A priority missing from the map throws NullPointerException on the next line.
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long delta = configValue.delta;
        int noOfAttempts2 = noOfAttempts - 1;
        // A delta of 0 or 1 uses 2 as the log base factor.
        long base = delta > 1 ? delta : 2L;
        // With delta 30000 and 3 attempts, this gives 9 × 30000 × max(1, ln 10000 / ln 60000 ≈
        // 0.84) = 270000, which is then raised to at least clockDrift and capped at
        // maxAllowedDelay. On the first attempt the log of 0 makes the factor 1, so the delay
        // equals delta.
        return Math.min(Math.max((long) (Math.pow(3.0d, noOfAttempts2) * delta * Math.max(1.0d, Math.log(10000.0d) / Math.log(base * noOfAttempts2))), clockDrift), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SchedulerConfig) {
            SchedulerConfig other = (SchedulerConfig) o;
            return this.clock.equals(other.clock) && this.values.equals(other.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode());
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
