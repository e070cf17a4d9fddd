/*
 * Empty view component that implements both the plain view and the view-with-fragment component
 * interfaces and holds no state.
 */
package app.navigation2;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewCImpl implements ViewComponent, GeneratedComponent, ViewWithFragmentComponent {
}
