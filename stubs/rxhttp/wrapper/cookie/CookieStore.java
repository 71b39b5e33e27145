// Stand-in for RxHttp's CookieStore: an okhttp3.CookieJar that keeps the cookies of
// each host in a small file of the given folder (one Set-Cookie line per cookie), so they outlive
// the process. Expired cookies are dropped; a new cookie replaces one of the same name, domain and
// path.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieStore implements CookieJar {
    private final File dir;

    public CookieStore(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> kept = load(url.host());
        for (Cookie cookie : cookies) {
            kept.removeIf(old -> old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                    && old.path().equals(cookie.path()));
            kept.add(cookie);
        }
        long now = System.currentTimeMillis();
        kept.removeIf(cookie -> cookie.expiresAt() < now);
        List<String> lines = new ArrayList<>();
        for (Cookie cookie : kept) {
            lines.add(cookie.toString());
        }
        try {
            if (dir.isDirectory() || dir.mkdirs()) {
                Files.write(new File(dir, url.host()).toPath(), lines, StandardCharsets.UTF_8);
            }
        } catch (IOException ignored) {
            // cookies that cannot be written are simply not kept
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : load(url.host())) {
            if (cookie.expiresAt() >= now && cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    private List<Cookie> load(String host) {
        List<Cookie> cookies = new ArrayList<>();
        File file = new File(dir, host);
        if (!file.isFile()) {
            return cookies;
        }
        HttpUrl origin = new HttpUrl.Builder().scheme("http").host(host).build();
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Cookie cookie = Cookie.parse(origin, line);
                if (cookie != null) {
                    cookies.add(cookie);
                }
            }
        } catch (IOException ignored) {
            // an unreadable file counts as no cookies
        }
        return cookies;
    }
}
