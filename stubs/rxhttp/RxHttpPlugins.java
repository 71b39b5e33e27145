// Stand-in for RxHttp's RxHttpPlugins: setCache(dir, maxSize, mode) and
// setExcludeCacheKeys(keys). The cache keeps each good reply in a file of the folder, named from
// the method, url and fields (the excluded fields left out), and drops the oldest files beyond
// maxSize bytes.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;

public final class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static final Set<String> excludedKeys = new HashSet<>();

    private RxHttpPlugins() {
    }

    public static synchronized void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** These fields do not count in the cache key. */
    public static synchronized void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    /** Keeps a good reply (called by the request). */
    public static synchronized void store(String method, String url, List<String[]> fields, String body) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > cacheMaxSize || (!cacheDir.isDirectory() && !cacheDir.mkdirs())) {
            return;
        }
        try {
            Files.write(new File(cacheDir, key(method, url, fields)).toPath(), bytes);
        } catch (IOException e) {
            return;
        }
        File[] files = cacheDir.listFiles();
        List<File> kept = new ArrayList<>(Arrays.asList(files == null ? new File[0] : files));
        kept.sort(Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File f : kept) {
            total += f.length();
        }
        for (File f : kept) {
            if (total <= cacheMaxSize) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }

    /** The kept reply of this request, or null (called by the request when it failed). */
    public static synchronized String read(String method, String url, List<String[]> fields) {
        if (cacheMode != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || cacheDir == null) {
            return null;
        }
        File file = new File(cacheDir, key(method, url, fields));
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static String key(String method, String url, List<String[]> fields) {
        List<String> parts = new ArrayList<>();
        for (String[] field : fields) {
            if (!excludedKeys.contains(field[0])) {
                parts.add(field[0] + "=" + field[1]);
            }
        }
        Collections.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((method + " " + url + " " + parts).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : digest) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
