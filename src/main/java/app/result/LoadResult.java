package app.result;

/**
 * What UriLoader's fetch and load return; the first commit names no member of it.
 */
public interface LoadResult {
}
