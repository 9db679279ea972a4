/*
 * Reads a JSON number into a Long and writes a Long back as a JSON number.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;

import java.io.IOException;

/** A JSON number as a Long. */
public final class LongSerializer extends JsonReader {
    public static final LongSerializer INSTANCE = new LongSerializer();

    @Override
    public Object deserialize(JsonParser parser) throws IOException {
        long value = parser.getLongValue();
        // Advances past the number, leaving the parser on the token after it.
        parser.nextToken();
        return value;
    }

    @Override
    public void serialize(Object value, JsonGenerator generator) throws IOException {
        generator.writeNumber((Long) value);
    }
}
