/*
 * Holds the name, ad system and length of one timeout as fixed fields; duration is read in
 * timeUnit, so 30 with SECONDS means thirty seconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** A named timeout of one ad system. */
public class TimeoutBase {
    public final String name;
    public final String adSystem;
    public final long duration;
    public final TimeUnit timeUnit;

    public TimeoutBase(String name, String adSystem, long duration, TimeUnit timeUnit) {
        this.name = name;
        this.adSystem = adSystem;
        this.duration = duration;
        this.timeUnit = timeUnit;
    }
}
