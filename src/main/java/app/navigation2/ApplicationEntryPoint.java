package app.navigation2;

import com.elveno.app.ElveNoApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point installed in the singleton component and tied to ElveNoApplication.
 */
@OriginatingElement(
    topLevelClass = ElveNoApplication.class
)
@InstallIn(SingletonComponent.class)
@GeneratedEntryPoint
public interface ApplicationEntryPoint {
}
