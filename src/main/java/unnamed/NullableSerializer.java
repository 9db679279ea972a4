/*
 * Wraps a JsonReader so that null values pass through Jackson as JSON null in both directions, and
 * the reader handles every other value.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Lets a reader's value be JSON null. */
public final class NullableSerializer<T> {
    public final JsonReader reader;

    public NullableSerializer(JsonReader reader) {
        this.reader = reader;
    }

    public void serialize(T value, JsonGenerator generator) throws IOException {
        if (value == null) {
            generator.writeNull();
        } else {
            reader.serialize(value, generator);
        }
    }

    @SuppressWarnings("unchecked")
    public T deserialize(JsonParser parser) throws IOException {
        // A null token is stepped past before returning, which leaves the parser on the token that
        // follows it.
        if (parser.getCurrentToken() == JsonToken.VALUE_NULL) {
            parser.nextToken();
            return null;
        }
        return (T) reader.deserialize(parser);
    }
}
