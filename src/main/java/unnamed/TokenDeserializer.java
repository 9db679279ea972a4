/*
 * Reads a Dropbox credential from one JSON object using the Dropbox SDK's JsonReader helpers. It
 * loops over field names until the object ends. It reads access_token, refresh_token, app_key and
 * app_secret as strings and expires_at as an unsigned 64-bit number, and skips any other field. A
 * read error is rethrown with the field name added. A missing access_token fails at the object's
 * start location, while the other fields may be absent and stay null.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.dropbox.core.json.JsonReadException;
import com.dropbox.core.json.JsonReader;
import com.dropbox.core.oauth.DbxCredential;
import java.io.IOException;

public final class TokenDeserializer extends JsonReader<DbxCredential> {
    @Override
    public DbxCredential read(JsonParser parent) throws IOException, JsonReadException {
        // Requires the parser to be on an object start; the returned location is kept for the
        // missing-field error.
        JsonLocation location = JsonReader.expectObjectStart(parent);

        String accessTokenValue = null;
        Long expiresAtValue = null;
        String refreshTokenValue = null;
        String appKeyValue = null;
        String appSecretValue = null;

        while (parent.getCurrentToken() == JsonToken.FIELD_NAME) {
            String fieldName = parent.getCurrentName();
            // Moves past the field name so each reader starts on the value.
            parent.nextToken();
            try {
                if (fieldName.equals("access_token")) {
                    // The current value is passed in so readField can detect a field that appears
                    // twice.
                    accessTokenValue = JsonReader.StringReader.readField(parent, fieldName, accessTokenValue);
                } else if (fieldName.equals("expires_at")) {
                    expiresAtValue = JsonReader.UInt64Reader.readField(parent, fieldName, expiresAtValue);
                } else if (fieldName.equals("refresh_token")) {
                    refreshTokenValue = JsonReader.StringReader.readField(parent, fieldName, refreshTokenValue);
                } else if (fieldName.equals("app_key")) {
                    appKeyValue = JsonReader.StringReader.readField(parent, fieldName, appKeyValue);
                } else if (fieldName.equals("app_secret")) {
                    appSecretValue = JsonReader.StringReader.readField(parent, fieldName, appSecretValue);
                } else {
                    JsonReader.skipValue(parent);
                }
            } catch (JsonReadException e) {
                throw e.addFieldContext(fieldName);
            }
        }
        // Checks that the loop stopped on the object's closing brace and consumes it.
        JsonReader.expectObjectEnd(parent);

        if (accessTokenValue == null) {
            throw new JsonReadException("missing field \"access_token\"", location);
        }

        return new DbxCredential(accessTokenValue, expiresAtValue, refreshTokenValue, appKeyValue, appSecretValue);
    }
}
