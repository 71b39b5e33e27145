// Stand-in for RxHttp's generated RxHttp class (obfuscated): the OkHttpClient to use (o), debug
// logging (r), and the request entry points: p = postForm(url), k = get(url). A relative url such
// as "api/dologin" resolves against the Java system property backend.url (default
// http://127.0.0.1:8086/).
package k.f.i;

import okhttp3.OkHttpClient;

public final class r {
    static final String BASE_URL_PROPERTY = "backend.url";
    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8086/";

    static volatile OkHttpClient client;
    static volatile boolean debug;

    private r() {
    }

    /** init(OkHttpClient) */
    public static void o(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** setDebug(debug, segmentPrint): logs each request and its reply. */
    public static void r(boolean debugLog, boolean segmentPrint) {
        debug = debugLog;
    }

    /** postForm(url): the fields go as an application/x-www-form-urlencoded body. */
    public static t p(String url) {
        return new t(url, true);
    }

    /** get(url): the fields go in the query string. */
    public static t k(String url) {
        return new t(url, false);
    }
}
