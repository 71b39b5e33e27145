// Stand-in for RxHttp's CacheMode (obfuscated): the one mode the app sets — request the network
// and answer from the cache only when the request fails.
package k.f.b;

public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
