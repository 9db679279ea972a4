/*
 * Declares a JsonSerializer for Dropbox credentials with no members of its own.
 */
package unnamed;

import com.dropbox.core.oauth.DbxCredential;

public final class TokenSerializer extends JsonSerializer<DbxCredential> {

}
