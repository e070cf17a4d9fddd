package app.result;

/**
 * What UriLoader's fetch and load return; nothing names a member of it.
 */
public interface LoadResult {
}
