// Stand-in for RxHttp's CacheMode: the one mode the app sets — request the network
// and answer from the cache only when the request fails.
package rxhttp.wrapper.cahce;

public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
