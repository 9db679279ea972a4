package unnamed;

import com.dropbox.core.http.HttpRequestor;
import com.dropbox.core.http.StandardHttpRequestor;

import java.io.IOException;
import java.net.URL;

/**
 * Sends the Dropbox SDK's requests to the Dropbox server that a setting names
 * (AdConfig.dropboxUrl): each request keeps its path and takes the setting's scheme and host.
 */
public final class LocalHttpRequestor extends HttpRequestor {
    private final String baseUrl;
    private final StandardHttpRequestor requestor = new StandardHttpRequestor(StandardHttpRequestor.Config.DEFAULT_INSTANCE);

    public LocalHttpRequestor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    private String local(String url) throws IOException {
        return baseUrl + new URL(url).getFile();
    }

    @Override
    public Response doGet(String url, Iterable<Header> headers) throws IOException {
        return requestor.doGet(local(url), headers);
    }

    @Override
    public Uploader startPost(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPost(local(url), headers);
    }

    @Override
    public Uploader startPut(String url, Iterable<Header> headers) throws IOException {
        return requestor.startPut(local(url), headers);
    }
}
