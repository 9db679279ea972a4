/*
 * Holds one point as a latitude and longitude, compared field by field. LocationSerializer writes
 * it as a JSON object with "latitude" and "longitude" number fields and reads it back. The
 * isPredicted flag tells both methods whether the caller handles the surrounding braces.
 */
package unnamed;

import com.dropbox.core.stone.StructSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** A latitude and longitude. */
public class Location2 {
    public final double latitude;
    public final double longitude;

    public Location2(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Location2 && ((Location2) object).latitude == latitude && ((Location2) object).longitude == longitude;
    }

    @Override
    public int hashCode() {
        // Mixes the two Double hashes with the factor 31.
        return Double.valueOf(latitude).hashCode() * 31 + Double.valueOf(longitude).hashCode();
    }

    public static class LocationSerializer extends StructSerializer<Location2> {
        public static final LocationSerializer INSTANCE = new LocationSerializer();

        @Override
        public void serialize(Location2 value, JsonGenerator g, boolean isPredicted) throws IOException {
            // With isPredicted true, the caller opens and closes the object, so only the two
            // fields are written here.
            if (!isPredicted) g.writeStartObject();
            g.writeNumberField("latitude", value.latitude);
            g.writeNumberField("longitude", value.longitude);
            if (!isPredicted) g.writeEndObject();
        }

        @Override
        public Location2 deserialize(JsonParser p, boolean isPredicted) throws IOException {
            // A coordinate missing from the JSON stays 0.
            double latitude = 0;
            double longitude = 0;
            if (!isPredicted) expectStartObject(p);
            // Reads fields until the token is no longer a field name; unknown fields are skipped.
            while (p.getCurrentToken() == JsonToken.FIELD_NAME) {
                String name = p.getCurrentName();
                p.nextToken();
                if ("latitude".equals(name)) latitude = p.getDoubleValue();
                else if ("longitude".equals(name)) longitude = p.getDoubleValue();
                else skipValue(p);
                // Moves off a scalar value just read, so the loop sees the next field name or the
                // end.
                if (p.getCurrentToken().isScalarValue()) p.nextToken();
            }
            if (!isPredicted) expectEndObject(p);
            return new Location2(latitude, longitude);
        }
    }
}
