package unnamed;

import java.util.Arrays;
import java.util.Date;

/** What a photo or video file holds beside its bytes: size, place and time taken. */
public abstract class Media {
    public final Dimensions dimensions;
    public final Location2 location;
    public final Date timeTaken;

    public Media(Dimensions dimensions, Location2 location, Date timeTaken) {
        this.dimensions = dimensions;
        this.location = location;
        this.timeTaken = timeTaken;
    }

    public abstract String toJsonString();

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {dimensions, location, timeTaken});
    }
}
