/*
 * Injects the main activity's fields once its context becomes available. On the first callback it
 * marks the activity injected, then takes the activity's component and reaches the
 * application-wide singleton component through it. From that component it assigns the category and
 * cloud-sync repositories using the singleton's shared providers. The injected flag on the
 * activity makes any later callback do nothing.
 */
package app.navigation2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.sync.CloudSyncRepository;

import com.elveno.app.MainActivity;
import com.elveno.app.domain.repository.CustomCategoryRepository;

import dagger.hilt.internal.UnsafeCasts;

public final class ActivityContextListener implements OnContextAvailableListener {
  public final HiltMainActivity activity;

  public ActivityContextListener(MainActivity activityParam) {
    this.activity = activityParam;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltMainActivity activity = this.activity;
    if (!activity.injected) {
      // The flag is set before the component lookup, so if a provider's get throws, the activity
      // stays marked injected and a later callback will not retry.
      activity.injected = true;
      // The activity component (SingletonComponentImpl) holds the singleton component; the two
      // fields are filled from application-wide providers.
      ActivityEntryPoint activityEntryPoint = (ActivityEntryPoint) activity.generatedComponent();
      MainActivity mainActivity = (MainActivity) UnsafeCasts.unsafeCast(activity);
      SingletonCImpl singletonCImpl = ((SingletonComponentImpl) activityEntryPoint).singletonCImpl;
      mainActivity.customCategoryRepository = (CustomCategoryRepository) singletonCImpl.customCategoryRepositoryProvider.get();
      mainActivity.cloudSyncRepository = (CloudSyncRepository) singletonCImpl.cloudSyncRepositoryProvider.get();
    }
  }
}
