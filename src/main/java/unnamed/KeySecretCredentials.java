/*
 * Credentials made from a key and a secret, both passed as given to BaseCredentials.
 */
package unnamed;

public class KeySecretCredentials extends BaseCredentials {
    public KeySecretCredentials(String key, String secret) {
        super(key, secret);
    }
}
