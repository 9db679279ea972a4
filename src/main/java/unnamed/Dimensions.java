/*
 * Holds a height and width as longs and converts them to and from a JSON object with the Dropbox
 * stone serializer. serialize writes height then width; deserialize accepts the two fields in any
 * order, skips unknown ones and builds the object once the fields run out.
 */
package unnamed;

import com.dropbox.core.stone.StructSerializer;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Width and height in pixels. */
public class Dimensions {
    public final long height;
    public final long width;

    public Dimensions(long height, long width) {
        this.height = height;
        this.width = width;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof Dimensions && ((Dimensions) object).height == height && ((Dimensions) object).width == width;
    }

    @Override
    public int hashCode() {
        // Combines both fields so equal objects hash equal; for height 2 and width 3 the Long
        // hashes are 2 and 3, giving 2 * 31 + 3 = 65.
        return Long.valueOf(height).hashCode() * 31 + Long.valueOf(width).hashCode();
    }

    public static class DimensionsSerializer extends StructSerializer<Dimensions> {
        public static final DimensionsSerializer INSTANCE = new DimensionsSerializer();

        @Override
        public void serialize(Dimensions value, JsonGenerator g, boolean isPredicted) throws IOException {
            // When isPredicted is true the caller has already opened the object and will close it,
            // so only the fields are written; deserialize mirrors this.
            if (!isPredicted) g.writeStartObject();
            g.writeNumberField("height", value.height);
            g.writeNumberField("width", value.width);
            if (!isPredicted) g.writeEndObject();
        }

        @Override
        public Dimensions deserialize(JsonParser p, boolean isPredicted) throws IOException {
            // A field missing from the JSON stays 0 rather than failing.
            long height = 0;
            long width = 0;
            if (!isPredicted) expectStartObject(p);
            while (p.getCurrentToken() == JsonToken.FIELD_NAME) {
                String name = p.getCurrentName();
                p.nextToken();
                if ("height".equals(name)) height = p.getLongValue();
                else if ("width".equals(name)) width = p.getLongValue();
                else skipValue(p);
                // getLongValue leaves the parser on the number, so it is advanced here to the next
                // field name or to the closing brace, which ends the loop.
                if (p.getCurrentToken().isScalarValue()) p.nextToken();
            }
            if (!isPredicted) expectEndObject(p);
            return new Dimensions(height, width);
        }
    }
}
