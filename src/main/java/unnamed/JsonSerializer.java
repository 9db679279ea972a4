package unnamed;

/** The base of the app's JSON writers for one type; it adds nothing of its own. */
public class JsonSerializer<T> {
}
