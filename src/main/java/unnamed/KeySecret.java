package unnamed;

/** A key and its secret, printed as ("key", "secret"). */
public class KeySecret extends KeySecretBase {
    public final String key;
    public final String secret;

    public KeySecret(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
