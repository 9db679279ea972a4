/*
 * Assembles a url string from public fields that the caller sets. User info, path segments, query
 * names and values, and the fragment are encoded with Uri.encode; the scheme, the host and a
 * prebuilt encodedQuery go in as they are.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/** Builds a url from its parts; each path segment and query part is encoded. */
public final class UrlBuilder {
    public String scheme;
    public String host;
    public Integer port;
    public String username;
    public String password;
    public List<String> pathSegments;
    public List<QueryParam> queryParams;
    public String encodedQuery;
    public String fragment;

    public String build() {
        StringBuilder url = new StringBuilder(scheme).append("://");
        if (username != null) {
            url.append(Uri.encode(username));
            if (password != null) {
                url.append(':').append(Uri.encode(password));
            }
            url.append('@');
        }
        url.append(host);
        if (port != null) {
            url.append(':').append(port);
        }
        if (pathSegments != null) {
            for (String segment : pathSegments) {
                // Uri.encode escapes slashes as well, so a segment a/b becomes a%2Fb and stays one
                // segment.
                url.append('/').append(Uri.encode(segment));
            }
        }
        // When encodedQuery is set, it replaces the pairs; otherwise names q and r with values x y
        // and 1 give ?q=x%20y&r=1.
        if (encodedQuery != null) {
            url.append('?').append(encodedQuery);
        } else if (queryParams != null && !queryParams.isEmpty()) {
            char separator = '?';
            for (QueryParam param : queryParams) {
                url.append(separator).append(Uri.encode(param.getName())).append('=').append(Uri.encode(param.getValue()));
                separator = '&';
            }
        }
        if (fragment != null) {
            url.append('#').append(Uri.encode(fragment));
        }
        return url.toString();
    }
}
