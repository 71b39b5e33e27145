// Stand-in for RxHttp's generated RxHttp class: the OkHttpClient to use (init), debug logging
// (setDebug), and the request entry points postForm(url) and get(url). A relative url such as
// "api/dologin" resolves against the Java system property backend.url (default
// http://127.0.0.1:8086/).
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

public final class RxHttp {
    static final String BASE_URL_PROPERTY = "backend.url";
    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8086/";

    static volatile OkHttpClient client;
    static volatile boolean debug;

    private RxHttp() {
    }

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** Logs each request and its reply. */
    public static void setDebug(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
    }

    /** The fields go as an application/x-www-form-urlencoded body. */
    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(url, true);
    }

    /** The fields go in the query string. */
    public static RxHttpFormParam get(String url) {
        return new RxHttpFormParam(url, false);
    }
}
