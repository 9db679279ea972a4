package unnamed;

import com.fasterxml.jackson.core.JsonLocation;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.base.ParserMinimalBase;

public final class TokenDeserializer extends JsonDeserializer<Token> {
    /**
     * Reads fields until the current token is no longer a field name. Unknown fields are skipped
     * together with their children.
     */
    @Override
    public Token deserialize(JsonParser parent) throws JsonDeserializeException {
        // The location is taken before reading, so a missing-field error points at the start of
        // the object.
        JsonLocation location = JsonDeserializer.getLocation(parent);

        String accessTokenValue = null;
        Long expiresAtValue = null;
        String refreshTokenValue = null;
        String appKeyValue = null;
        String appSecretValue = null;

        while (((ParserMinimalBase) parent)._currToken == JsonToken.FIELD_NAME) {
            String fieldName = parent.getCurrentName();
            // Moves to the value so each reader starts on it.
            parent.nextToken();
            try {
                if (fieldName.equals("access_token")) {
                    accessTokenValue = JsonDeserializer.STRING.read(parent, fieldName, accessTokenValue);
                } else if (fieldName.equals("expires_at")) {
                    expiresAtValue = JsonDeserializer.LONG.read(parent, fieldName, expiresAtValue);
                } else if (fieldName.equals("refresh_token")) {
                    refreshTokenValue = JsonDeserializer.STRING.read(parent, fieldName, refreshTokenValue);
                } else if (fieldName.equals("app_key")) {
                    appKeyValue = JsonDeserializer.STRING.read(parent, fieldName, appKeyValue);
                } else if (fieldName.equals("app_secret")) {
                    appSecretValue = JsonDeserializer.STRING.read(parent, fieldName, appSecretValue);
                } else {
                    JsonDeserializer.skipChildren(parent);
                }
            } catch (JsonDeserializeException e) {
                e.addFieldName(fieldName);
                throw e;
            }
        }
        JsonDeserializer.close(parent);

        // Only access_token is required. The other fields stay null when absent.
        if (accessTokenValue == null) {
            throw new JsonDeserializeException("missing field \"access_token\"", location);
        }

        return new Token(accessTokenValue, expiresAtValue, refreshTokenValue, appKeyValue, appSecretValue);
    }
}
