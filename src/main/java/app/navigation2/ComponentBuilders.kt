/*
 * Implements Hilt's child component builders. Each builder gets its parent components through its
 * constructor and its one seed instance through a setter. build() checks that the seed was set and
 * then creates the child component from the parents alone; the seed is not passed on. Callers must
 * set the seed before build(), or build() throws IllegalStateException.
 */
package app.navigation2

import android.app.Activity
import android.app.Service
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewWithFragmentComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.internal.Preconditions

// The child component builders. Each takes its one instance, and build() fails if it was never
// given (the shrunk app merged them into ComponentBuilderImpl; a Java class cannot hold two build()).

class ActivityRetainedCBuilder(val singletonCImpl: SingletonCImpl) : ActivityRetainedComponentBuilder {
    /**
     * Stays null until savedStateHandleHolder is called; build() throws while it is null.
     */
    var holder: SavedStateHandleHolder? = null

    /**
     * apply returns this builder, so the setter can be chained straight into build().
     */
    override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder) = apply { holder = savedStateHandleHolder }

    override fun build(): ActivityRetainedComponent {
        Preconditions.checkBuilderRequirement(holder, SavedStateHandleHolder::class.java)
        // Only the singleton component is passed on; the holder is needed just to pass the check.
        return ActivityRetainedCImpl(singletonCImpl)
    }
}

class ServiceCBuilder(val singletonCImpl: SingletonCImpl) : ServiceComponentBuilder {
    var service: Service? = null

    override fun service(service: Service) = apply { this.service = service }

    override fun build(): ServiceComponent {
        // Same presence check as the other builders: build() throws until service() has been
        // called.
        Preconditions.checkBuilderRequirement(service, Service::class.java)
        return ServiceCImpl(singletonCImpl)
    }
}

/**
 * Needs both the singleton and the retained component, because the activity component is built
 * beneath the retained one.
 */
class ActivityCBuilder(val singletonCImpl: SingletonCImpl, val activityRetainedCImpl: ActivityRetainedCImpl) : ActivityComponentBuilder {
    var activity: Activity? = null

    override fun activity(activity: Activity) = apply { this.activity = activity }

    override fun build(): ActivityComponent {
        Preconditions.checkBuilderRequirement(activity, Activity::class.java)
        // The activity component is a SingletonComponentImpl that receives both parents.
        return SingletonComponentImpl(singletonCImpl, activityRetainedCImpl)
    }
}

/**
 * Fragment components sit beneath the activity component, so all three ancestors are taken in and
 * passed on.
 */
class FragmentCBuilder(
    val singletonCImpl: SingletonCImpl, val activityRetainedCImpl: ActivityRetainedCImpl, val activityCImpl: SingletonComponentImpl
) : FragmentComponentBuilder {
    var fragment: Fragment? = null

    override fun fragment(fragment: Fragment) = apply { this.fragment = fragment }

    override fun build(): FragmentComponent {
        Preconditions.checkBuilderRequirement(fragment, Fragment::class.java)
        return FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl)
    }
}

// Views get no bindings of their own, so both view builders give the empty view component.
class ViewCBuilder(
    val singletonCImpl: SingletonCImpl, val activityRetainedCImpl: ActivityRetainedCImpl, val activityCImpl: SingletonComponentImpl
) : ViewComponentBuilder {
    var view: View? = null

    override fun view(view: View) = apply { this.view = view }

    override fun build(): ViewComponent {
        Preconditions.checkBuilderRequirement(view, View::class.java)
        return ViewCImpl()
    }
}

/**
 * Hosts views inside a fragment, so it also receives the fragment component.
 */
class ViewWithFragmentCBuilder(
    val singletonCImpl: SingletonCImpl, val activityRetainedCImpl: ActivityRetainedCImpl,
    val activityCImpl: SingletonComponentImpl, val fragmentCImpl: FragmentCImpl
) : ViewWithFragmentComponentBuilder {
    var view: View? = null

    override fun view(view: View) = apply { this.view = view }

    override fun build(): ViewWithFragmentComponent {
        Preconditions.checkBuilderRequirement(view, View::class.java)
        // Returns the same ViewCImpl as ViewCBuilder, so ViewCImpl serves as the
        // ViewWithFragmentComponent as well.
        return ViewCImpl()
    }
}
