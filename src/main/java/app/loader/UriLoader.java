/*
 * Abstract loader contract returning a LoadResult, either with no argument through fetch or for a
 * given Uri through load.
 */
package app.loader;

import android.net.Uri;

import app.result.LoadResult;

public abstract class UriLoader {
    public abstract LoadResult fetch();
    public abstract LoadResult load(Uri uri);
}
