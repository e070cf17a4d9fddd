/*
 * Collects small Compose helpers. Most are PathBuilder extensions that append fixed sequences of
 * line segments, alongside two factories that start a path with moveTo and a finisher that returns
 * the nodes. The rest are separate utilities for null checks with trace state, view-model lookup,
 * string building, index mapping and Dagger provider creation. Each path helper continues from the
 * builder's current point, so the order of calls decides the shape. Any helper that calls close
 * ends the current subpath at its start.
 */
package app.ui.paths

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Intrinsics
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import app.navigation2.ModuleProvider
import app.navigation2.SingletonCImpl

fun PathBuilder.traceHorizontalVertical(w: Float, halfH: Float, extra: Float) {
    horizontalLineTo(w)
    verticalLineTo(halfH)
    horizontalLineToRelative(extra)
}

fun PathBuilder.traceHorizontalLineRelative(r: Float, dxr: Float, dyr: Float, extra: Float) {
    horizontalLineTo(r)
    lineToRelative(dxr, dyr)
    horizontalLineToRelative(extra)
}

/**
 * Only the first step is relative, shifting x by startX; the others are absolute, and close draws
 * back to the subpath's start.
 */
fun PathBuilder.traceClosedRectangle(startX: Float, startY: Float, w: Float, h: Float) {
    horizontalLineToRelative(startX)
    verticalLineTo(startY)
    horizontalLineTo(w)
    verticalLineTo(h)
    close()
}

fun PathBuilder.traceVerticalRelativeLine(
    pointY: Float, cpx: Float, cpy: Float, extra: Float,
) {
    verticalLineToRelative(pointY)
    lineTo(cpx, cpy)
    horizontalLineToRelative(extra)
}

fun PathBuilder.traceVerticalHorizontal(pointY: Float, extra: Float, startY: Float) {
    verticalLineTo(pointY)
    horizontalLineTo(extra)
    verticalLineTo(startY)
}

fun PathBuilder.traceLineVerticalHorizontal(
    startX: Float, startY: Float, begin: Float, halfH: Float,
) {
    lineToRelative(startX, startY)
    verticalLineTo(begin)
    horizontalLineTo(halfH)
}

fun PathBuilder.traceVerticalLineClosed(
    l: Float, s: Float, e: Float, startY: Float,
) {
    verticalLineToRelative(l)
    lineToRelative(s, e)
    verticalLineTo(startY)
    close()
}

fun PathBuilder.traceRelativeClosed(
    startX: Float, startY: Float, e: Float, s: Float,
) {
    horizontalLineToRelative(startX)
    verticalLineToRelative(startY)
    lineToRelative(e, s)
    close()
}

fun PathBuilder.traceVerticalRelativeLineTo(
    s: Float, e: Float, m: Float, l: Float,
) {
    verticalLineTo(s)
    horizontalLineToRelative(e)
    lineToRelative(m, l)
}

fun PathBuilder.traceVerticalHorizontalRelative(
    e: Float, m: Float, l: Float, s: Float,
) {
    verticalLineTo(e)
    horizontalLineTo(m)
    verticalLineTo(l)
    horizontalLineToRelative(s)
}

/**
 * After close, moveTo begins a new subpath at (m, s), so the following vertical line is not joined
 * to the closed shape.
 */
fun PathBuilder.traceVerticalClosedMove(
    l: Float, m: Float, s: Float, e: Float,
) {
    verticalLineTo(l)
    close()
    moveTo(m, s)
    verticalLineTo(e)
}

fun PathBuilder.traceHorizontalRelativeVertical(
    s: Float, e: Float, m: Float,
) {
    horizontalLineToRelative(s)
    verticalLineTo(e)
    horizontalLineTo(m)
}

// Valida los parámetros del llamador con los nombres indicados e informa si hay un trazado activo
fun isTraceInProgressFor(
    scope: AnimatedContentScope?,
    layer: String,
    from: NavBackStackEntry?,
    to: String,
): Boolean {
    // Each check throws a NullPointerException whose message names the parameter with the string
    // passed beside it, before the trace state is read.
    Intrinsics.checkNotNullParameter(scope, layer)
    Intrinsics.checkNotNullParameter(from, to)
    return isTraceInProgress()
}

// Resuelve la instancia del view model en el propietario dado
@Suppress("UNCHECKED_CAST")
@Composable
fun resolveViewModel(
    modelClass: Class<*>,
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras,
): ViewModel {
    // With a null key the lookup uses the class's default key, so repeated calls for the same
    // class and owner return the stored instance; the cast is unchecked.
    val viewModel = viewModel(modelClass as Class<ViewModel>, owner, null, factory, extras)
    return viewModel
}

fun PathBuilder.traceHorizontalLineCurve(
    s: Float, e: Float, m: Float, startY: Float,
) {
    horizontalLineTo(s)
    lineTo(e, m)
    horizontalLineTo(startY)
}

fun PathBuilder.traceVerticalLineStepped(l: Float, s: Float, e: Float, m: Float) {
    verticalLineToRelative(l)
    lineTo(s, e)
    horizontalLineTo(m)
}

fun PathBuilder.traceLineVerticalClosed(
    startX: Float, startY: Float, w: Float, h: Float,
) {
    lineTo(startX, startY)
    verticalLineTo(w)
    horizontalLineTo(h)
    close()
}

fun createAbsolutePath(m: Float, e: Float, l: Float, s: Float, x: Float): PathBuilder {
    return PathBuilder().apply {
        moveTo(m, e)
        horizontalLineTo(l)
        verticalLineTo(s)
        horizontalLineTo(x)
    }
}

/**
 * Differs from createAbsolutePath only in the relative vertical step: with arguments (0, 2, 10, 5,
 * 2) the absolute version ends at (2, 5), this one at (2, 7).
 */
fun createRelativePath(m: Float, e: Float, l: Float, s: Float, x: Float): PathBuilder {
    return PathBuilder().apply {
        moveTo(m, e)
        horizontalLineTo(l)
        verticalLineToRelative(s)
        horizontalLineTo(x)
    }
}

// Cierra la ruta del builder y devuelve sus nodos
fun PathBuilder.closePathAndGetNodes(
    m: Float,
    n: Float,
    e: Float,
): List<PathNode> {
    horizontalLineToRelative(m)
    verticalLineToRelative(n)
    horizontalLineTo(e)
    close()
    // The returned list holds every node the builder has gathered, including commands added before
    // this call.
    return nodes
}

/**
 * StringBuilder.append(Any?) writes "null" for a null value, so simpleString("a", null) yields
 * "anull".
 */
fun simpleString(
    prefix: String,
    value: Any?,
): String = StringBuilder(prefix).append(value).toString()

// Convierte un índice de 1 a 5 en un valor de 0 a 4
fun Int.indexToLong(): Long = when(this) {
    // Any other value, including 0 or 6, throws NullPointerException rather than returning a
    // default.
    1 -> 0L; 2 -> 1L; 3 -> 2L; 4 -> 3L; 5 -> 4L
    else -> throw NullPointerException()
}

/**
 * DoubleCheck memoizes the ModuleProvider, so its value is created on the first get and the same
 * instance is returned afterwards.
 */
fun createPagedFlow(component: SingletonCImpl, id: Int): Provider<Any> =
    DoubleCheck.provider(ModuleProvider(component, id))
