/*
 * Abstract application-wide Hilt component. From the singleton scope it also serves the app's
 * application, auto-backup and main-screen entry points, the fragment context-fix flag, and the
 * builders for activity-retained and service components.
 */
package app.navigation2;

import app.navigation.MainScreenEntryPoint;

import com.elveno.app.data.service.AutoBackupEntryPoint;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonEntryPoints implements ApplicationEntryPoint, AutoBackupEntryPoint, MainScreenEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
}
