package unnamed;

/** A key and its secret that identify a caller. */
public class BaseCredentials extends KeySecret {
    public BaseCredentials(String key, String secret) {
        super(key, secret);
    }
}
