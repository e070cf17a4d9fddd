package app.ui.components

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloseKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import kotlin.jvm.internal.Lambda

/**
 * Close icon content for the toast's dismiss button, shared through a single instance.
 */
class CloseIconLambda3(arity: Int) : Lambda<Unit>(arity), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // Masking with 11 and comparing to 2 means the changed flags mark nothing as modified;
        // when skipping is allowed, the group is reused.
        if ((flags and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-624634525, flags, -1, "com.elveno.app.ui.components.ComposableSingletons\$ToastNotificationKt.lambda-1.<anonymous> (ToastNotification.kt:120)")
        }
        // The icon is 16dp inside its 24dp button and carries "Cerrar" as its accessibility label.
        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Default), "Cerrar", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16.0f)), MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).getOnPrimary_0d7_KjU(), composer, 432, 0)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }

    companion object {
        val INSTANCE: CloseIconLambda3 = CloseIconLambda3(2)
    }
}
