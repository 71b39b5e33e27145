// Stand-in for RxHttp's RxHttpFormParam: add(key, value) a form field; asClass(type), an
// Observable that on each subscribe sends the request through the OkHttpClient set with
// RxHttp.init (OkHttp's own threads, so off the main thread) and reads the JSON reply into the
// type with Gson. With the cache set in RxHttpPlugins (REQUEST_NETWORK_FAILED_READ_CACHE), a good
// reply is kept and a failed request answers from the kept copy of the same request. (RxHttp.get
// gives one too, its fields going in the query string.)
package rxhttp.wrapper.param;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.RxHttpPlugins;

public final class RxHttpFormParam {
    private static final Gson GSON = new Gson();

    private final String url;
    private final boolean post;
    private final List<String[]> fields = new ArrayList<>();

    RxHttpFormParam(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    /** A null value is left out. */
    public RxHttpFormParam add(String key, Object value) {
        if (value != null) {
            fields.add(new String[]{key, String.valueOf(value)});
        }
        return this;
    }

    public <T> Observable<T> asClass(final Class<T> type) {
        return Observable.create(observer -> execute(type, observer));
    }

    private <T> void execute(final Class<T> type, final ObservableEmitter<T> observer) {
        final Request request;
        final String target;
        try {
            target = resolve().toString();
            request = buildRequest();
        } catch (RuntimeException e) {
            observer.onError(e);
            return;
        }
        if (RxHttp.debug) {
            Log.d("RxHttp", request.method() + " " + request.url() + " " + fields.size() + " field(s)");
        }
        RxHttp.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(type, observer, target, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    failed(type, observer, target, e);
                    return;
                }
                if (RxHttp.debug) {
                    Log.d("RxHttp", response.code() + " " + request.url() + " " + body);
                }
                if (!response.isSuccessful()) {
                    failed(type, observer, target, new IOException("HTTP " + response.code() + " " + request.url()));
                    return;
                }
                T value;
                try {
                    value = parse(type, body);
                } catch (Exception e) {
                    observer.onError(e);
                    return;
                }
                RxHttpPlugins.store(request.method(), target, fields, body);
                observer.onNext(value);
                observer.onComplete();
            }
        });
    }

    /** Answers from the kept copy when the cache mode allows it, or reports the error. */
    private <T> void failed(Class<T> type, ObservableEmitter<T> observer, String target, Exception e) {
        String cached = RxHttpPlugins.read(post ? "POST" : "GET", target, fields);
        T value = null;
        if (cached != null) {
            try {
                value = parse(type, cached);
            } catch (Exception ignored) {
                // a kept copy that no longer reads is no answer
            }
        }
        if (value == null) {
            observer.onError(e);
            return;
        }
        observer.onNext(value);
        observer.onComplete();
    }

    /** The JSON reply as the model class (Gson); an empty reply is an error. */
    private static <T> T parse(Class<T> type, String body) throws IOException {
        T value = GSON.fromJson(body, type);
        if (value == null) {
            throw new IOException("empty reply");
        }
        return value;
    }

    private Request buildRequest() {
        HttpUrl httpUrl = resolve();
        if (post) {
            FormBody.Builder body = new FormBody.Builder();
            for (String[] field : fields) {
                body.add(field[0], field[1]);
            }
            return new Request.Builder().url(httpUrl).post(body.build()).build();
        }
        HttpUrl.Builder query = httpUrl.newBuilder();
        for (String[] field : fields) {
            query.addQueryParameter(field[0], field[1]);
        }
        return new Request.Builder().url(query.build()).get().build();
    }

    /** Absolute urls as they are; others against the backend.url property. */
    private HttpUrl resolve() {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        String base = System.getProperty(RxHttp.BASE_URL_PROPERTY, RxHttp.DEFAULT_BASE_URL);
        HttpUrl resolved = HttpUrl.get(base).resolve(url);
        if (resolved == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        return resolved;
    }
}
