/*
 * Converts Date values to and from JSON strings through Timestamps. Reading takes the current
 * string token, moves the parser on, then parses the text. Writing formats the Date and emits it
 * as a string. The class has no fields, so one shared INSTANCE is provided.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;

import java.text.ParseException;
import java.util.Date;

public final class DateSerializer extends JsonReader {
  public static final DateSerializer INSTANCE = new DateSerializer();

  @Override
  public Object deserialize(JsonParser parser) {
    try {
      String timestamp = readString(parser);
      parser.nextToken();
      try {
        return Timestamps.parse(timestamp);
      } catch (ParseException e) {
        throw new JsonParseException(parser, StringFormat.format("Malformed timestamp: '", timestamp, "'"), e);
      }
    } catch (Throwable thrown) {
      // Checked exceptions such as JsonParseException pass through unwrapped, even without a
      // throws clause.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void serialize(Object value, JsonGenerator generator) {
    try {
      generator.writeString(Timestamps.format((Date) value));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
