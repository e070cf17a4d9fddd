/*
 * Lets code that Hilt cannot inject directly pull the reminder use case and the limit notifier
 * from the application-wide component.
 */
package app.navigation

import app.limits.CheckAndScheduleReminderUseCase
import app.limits.LimitNotifier
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Singleton-component entry point that MainScreen reads through EntryPointAccessors.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface MainScreenEntryPoint {
    fun checkAndScheduleReminderUseCase(): CheckAndScheduleReminderUseCase
    fun limitNotifier(): LimitNotifier
}
