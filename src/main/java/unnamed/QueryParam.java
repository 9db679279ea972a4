/*
 * Holds one query name and value as given; UrlBuilder encodes both when it writes them into a url.
 */
package unnamed;

/** One name=value pair of a url's query. */
public final class QueryParam {
    private final String name;
    private final String value;

    public QueryParam(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
