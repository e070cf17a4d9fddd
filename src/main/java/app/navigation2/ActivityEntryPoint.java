/*
 * Marker interface with no members, tied by its annotations to MainActivity and installed in the
 * activity component; ActivityContextListener casts the activity's component to it.
 */
package app.navigation2;

import com.elveno.app.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
public interface ActivityEntryPoint {
}
