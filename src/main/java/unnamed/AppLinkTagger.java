/*
 * Builds a tagged copy of an app-link url and fetches a JSON array of apps from it with Volley.
 * Callers set the url, source, medium and campaign through the chaining builder methods and then
 * call requestTags. requestTags runs appendTags, which rebuilds the url from its scheme and host,
 * the source as the path, and medium=campaign as a single query parameter. SuccessListener turns
 * the response into AppItem objects and ErrorListener passes failures on, both through the same
 * AppTagRequestCallback. The request queue comes from ServiceLocator, with ContextUtil as the
 * fallback.
 */
package unnamed;

import android.content.Context;

import java.net.URI;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

/**
 * All fields are public and mutable, so changes made between requestTags calls alter what the next
 * request sends.
 */
public final class AppLinkTagger {
    /**
     * Pattern matching markup tags.
     */
    public final String tagPattern = "<(\"[^\"]*\"|\'[^\']*\'|[^\'\">])*>";
    /**
     * AppLink url string reference.
     */
    public String url;
    /**
     * Path segment appended to the url.
     */
    public String source;
    /**
     * Name of the query parameter added to the url.
     */
    public String medium;
    /**
     * Value of the query parameter added to the url.
     */
    public String campaign;
    /**
     * AppLink context reference.
     */
    public Context context;

    /**
     * AppLink tagger built-in factory.
     */
    public static final Factory factory = new Factory();

    /**
     * @method
     * @description Requests the tags and reports the result to the callback.
     * @return nothing.
     */
    public final void requestTags(AppTagRequestCallback callback) {
        appendTags(this.url);
        final String url = appendTags(this.url);
        // Method 0 is Volley's GET, and the null body means the request carries no payload.
        final JsonArrayRequest tagsRequest = new JsonArrayRequest(0,
                url, null, new SuccessListener<>(callback),
                new ErrorListener(callback));
        final ServiceLocator serviceLocator = ServiceLocator.factory.getInstance(this.context);
        RequestQueue requestQueue = serviceLocator.requestQueue;
        // Falls back to ContextUtil when the locator holds no queue. If that also gives null, the
        // request is never queued and the callback is never called.
        if (requestQueue == null) {
            requestQueue = ContextUtil.getRequestQueue(serviceLocator.context);
        }
        if (requestQueue != null) {
            requestQueue.add(tagsRequest);
        }
    }

    /**
     * @method
     * @description Appends the path segment and the query parameter to the given url.
     * @return the tagged url.
     */
    public final String appendTags(final String url) {
        try {
            // Nothing to append when source, medium and campaign are all blank.
            if (TextUtil.isBlank(this.source) && TextUtil.isBlank(this.medium) && TextUtil.isBlank(this.campaign)) {
                // The url is returned as given, without being parsed.
                return url;
            }
            String realUrl = url;
            // A malformed url throws URISyntaxException here, which leaves the method unchecked
            // through sneakyThrow.
            URI uri = new URI(realUrl);
            // Only the scheme and host are copied from the input. Its port, path, query and
            // fragment are dropped, so the result holds just the scheme, host, source path and one
            // parameter.
            UrlBuilder urlBuilder = new UrlBuilder();
            urlBuilder.scheme = uri.getScheme();
            urlBuilder.host = uri.getHost();
            urlBuilder.username = null;
            urlBuilder.password = null;
            List clonedPath;
            StringBuilder stringBuilder = new StringBuilder();
            // A source of "promo" gives "promo/". If pathSeparators contains '/', the loop below
            // yields the segments ["promo", ""], where the trailing empty segment comes from the
            // final add after the last delimiter.
            stringBuilder.append(this.source).append("/");
            String toBeParsed = stringBuilder.toString();
            if (toBeParsed != null) {
                BitSet delimiters = UrlDelimiters.pathSeparators;
                CharCursor charCursor = new CharCursor(0, toBeParsed.length());
                if (!charCursor.isAtEnd()) {
                    // One leading delimiter is skipped, so the "/" built from a blank source
                    // yields the single segment [""] instead of two.
                    if (delimiters.get(toBeParsed.charAt(charCursor.position))) {
                        charCursor.setPosition(charCursor.position + 1);
                    }
                    ArrayList segments = new ArrayList();
                    StringBuilder path = new StringBuilder();
                    while (!charCursor.isAtEnd()) {
                        char ch = toBeParsed.charAt(charCursor.position);
                        if (delimiters.get(ch)) {
                            segments.add(path.toString());
                            path.setLength(0);
                        } else {
                            path.append(ch);
                        }
                        charCursor.setPosition(charCursor.position + 1);
                    }
                    segments.add(path.toString());
                    clonedPath = segments;
                } else {
                    clonedPath = Collections.emptyList();
                }
            } else {
                clonedPath = null;
            }
            // A non-empty list is copied into a new ArrayList, and an empty one becomes null,
            // which leaves the builder with no path segments.
            if (clonedPath != null && clonedPath.size() > 0) {
                clonedPath = new ArrayList<>(clonedPath);
            } else {
                clonedPath = null;
            }
            urlBuilder.pathSegments = clonedPath;
            urlBuilder.username = null;
            urlBuilder.port = null;
            String name = this.medium;
            String value = this.campaign;
            if (urlBuilder.queryParams == null) {
                urlBuilder.queryParams = new ArrayList<>();
            }
            // Removes any parameter already present under the medium's name, so that name appears
            // only once after the add below.
            if (!urlBuilder.queryParams.isEmpty()) {
                Iterator params = urlBuilder.queryParams.iterator();
                while (params.hasNext()) {
                    if (((QueryParam) params.next()).getName().equals(name)) {
                        params.remove();
                    }
                }
            }
            // A blank medium adds no parameter.
            if (!TextUtil.isBlank(name)) {
                // The campaign is added as given, even when blank: medium "utm" with campaign ""
                // gives the pair ("utm", "").
                urlBuilder.queryParams.add(new QueryParam(name, value));
            }
            urlBuilder.fragment = null;
            urlBuilder.username = null;
            urlBuilder.encodedQuery = null;
            // The built string is parsed again and passed through URL, so an invalid result throws
            // URISyntaxException or MalformedURLException out of here unchecked.
            realUrl = new URI(urlBuilder.build()).toURL().toString();
            return realUrl;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * @method class constructor.
     * @return nothing.
     */
    public AppLinkTagger(final Context context) {
        // These empty defaults make appendTags return the url unchanged until a source, medium or
        // campaign is set.
        this.source = "";
        this.medium = "";
        this.campaign = "";
        Pattern.compile(this.tagPattern);
        this.context = context;
    }

    /**
     * The builder setters store their value without any check and return this so calls can be
     * chained.
     */
    public final AppLinkTagger builderUrl(String url) {
        this.url = url;
        return this;
    }

    public final AppLinkTagger builderSource(String source) {
        this.source = source;
        return this;
    }

    public final AppLinkTagger builderMedium(String medium) {
        this.medium = medium;
        return this;
    }

    public final AppLinkTagger builderCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    /**
     * Hears the apps the tagged url answers with, or why the request failed.
     */
    public interface AppTagRequestCallback {
        /**
         * Receives the parsed list. SuccessListener calls this even when the list is empty.
         */
        void onSuccess(List<AppItem> apps);

        /**
         * Receives the VolleyError from ErrorListener, or one JSONException per bad element from
         * SuccessListener, so it can run several times for a single request.
         */
        void onFailed(Exception ex);
    }

    /**
     * Rethrows checked exceptions without declaring them.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the erased cast lets any
        // throwable, checked or not, leave without a throws clause. The return type exists only so
        // callers can write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * @class AppLinkTagger built-in factory.
     */
    public static final class Factory {

        /**
         * Private, so create is only ever reached statically, and the public factory instance
         * holds no state.
         */
        private Factory() {
        }

        /**
         * @method AppLink tagger factory method.
         * @return a new AppLinkTagger ref.
         */
        public static AppLinkTagger create(final Context context) {
            return new AppLinkTagger(context);
        }
    }
}
