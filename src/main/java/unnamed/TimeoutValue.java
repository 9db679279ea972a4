/*
 * A TimeoutBase that passes name, adSystem, duration and TimeUnit straight through.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public class TimeoutValue extends TimeoutBase {

    public TimeoutValue(String name, String adSystem, long duration, TimeUnit timeUnit) {
        super(name, adSystem, duration, timeUnit);
    }

}
