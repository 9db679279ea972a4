/*
 * Declares reading and writing of one JSON value as the base of typed readers such as
 * LongSerializer, plus a helper that reads a string token.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/** Reads one JSON value into an object and writes it back. */
public abstract class JsonReader {
    public abstract Object deserialize(JsonParser parser) throws IOException;

    public abstract void serialize(Object value, JsonGenerator generator) throws IOException;

    public static String readString(JsonParser parser) throws IOException {
        // Throws rather than coercing a number or null to text; unlike LongSerializer.deserialize
        // it does not advance the parser, so the caller must call nextToken.
        if (parser.getCurrentToken() != JsonToken.VALUE_STRING) {
            throw new JsonParseException(parser, "expected string value, but was " + parser.getCurrentToken());
        }
        return parser.getText();
    }
}
