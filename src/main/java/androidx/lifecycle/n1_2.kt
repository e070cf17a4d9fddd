/*
 * Packs many small callbacks into one function class, where the integer a selects the behaviour
 * and each branch casts b and c to the types it expects. The generic invoke dispatches its
 * argument by a, either to typed overloads for a database, a lazy list scope, a keyboard action
 * scope, a picked Uri or a Boolean result, or handles it inline. The inline cases map a value,
 * settle a future from a finished Deferred, launch handling of an activity result, add a lifecycle
 * observer, or update a count. Each branch assumes the instance was built with b, c and p1 of
 * exactly those types, otherwise the cast throws ClassCastException when the branch runs.
 */
package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.concurrent.futures.k_2
import app.compose.ComposeHelpers
import app.database2.SqlDatabase
import app.function.Mapper
import app.navigation2.ActivityResultHandler
import app.ui.auth.AuthUiState
import app.ui.auth.AuthViewModel
import app.ui.categories.LazyListMapper
import app.ui.collections.CollectionFilterChipItem
import app.ui.collections.ItemContentLambda
import app.ui.collections.LazyItemContent2
import app.ui.collections.ProductCallback
import app.ui.components.LifecycleObserverEffect
import app.ui.components.MessageViewModel
import app.ui.customers.ContactImportViewModel
import app.ui.sales.ListIndexMapper
import app.ui.sales.SaleLambdas
import app.ui.settings.BusinessProfileViewModel
import app.ui.settings.EditProfileUiState
import app.ui.settings.EditProfileViewModel
import com.elveno.app.MainActivity
import com.elveno.app.domain.model.Product
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import java.io.File
import java.util.concurrent.CancellationException

// a selects which action this function performs; b and c are its captured values
class n1_2 : Lambda<Any?>, Function1<Any?, Any?> {
    @JvmField
    val a: Int
    @JvmField
    val b: Any?
    @JvmField
    val c: Any?

    constructor(a: Int, b: Any?, c: Any?) : super(1) {
        this.a = a
        this.b = b
        this.c = c
    }

    /**
     * Reached from invoke for codes 2 and 3. Code 2 executes b as SQL with c as its bind arguments
     * and returns null.
     */
    fun a(db: SqlDatabase): Any? {
        when (a) {
            2 -> {
                db.execSql(b as String, c as Array<out Any?>)
                return null
            }
            else -> {
                db.configure(null)
                throw NullPointerException()
            }
        }
    }

    /**
     * Reached from invoke for codes 6, 7 and 14, and code 14 takes the else branch.
     */
    fun invoke(scope: LazyListScope) {
        when (a) {
            6 -> {
                val selectedCategories = b as MutableMap<String, Boolean>
                val expandedCategorySection = c as MutableState<Boolean>
                // Adds five filter chip items, indexed 0 to 4, all sharing the selected category
                // map and the expanded flag. After them comes one item built from the expanded
                // flag alone.
                scope.item { CollectionFilterChipItem(selectedCategories, expandedCategorySection, 0) }
                scope.item { CollectionFilterChipItem(selectedCategories, expandedCategorySection, 1) }
                scope.item { CollectionFilterChipItem(selectedCategories, expandedCategorySection, 2) }
                scope.item { CollectionFilterChipItem(selectedCategories, expandedCategorySection, 3) }
                scope.item { CollectionFilterChipItem(selectedCategories, expandedCategorySection, 4) }
                scope.item { ItemContentLambda(expandedCategorySection, 0) }
            }
            7 -> {
                // The list is read once when the scope is built, so the item count, the content
                // type mapper and the item content all index this same list.
                val filteredCollectedProducts = (b as State<List<Product>>).value
                val selectedProductId = c as MutableState<String?>
                scope.items(
                    count = filteredCollectedProducts.size,
                    contentType = LazyListMapper(ProductCallback.contentType, filteredCollectedProducts, 8),
                    itemContent = LazyItemContent2(2, selectedProductId, filteredCollectedProducts)
                )
            }
            else -> {
                val recentTrx = b as List<*>
                val paymentTypeFilter = c as MutableState<*>
                // A key mapper is passed only when paymentMethodNamer is non-null. Otherwise items
                // use the lazy list's default position-based keys.
                val paymentMethodNamer = SaleLambdas.paymentMethodNamer
                val paymentTypeSelector = SaleLambdas.fallbackSelector
                scope.items(
                    count = recentTrx.size,
                    key = paymentMethodNamer?.let { LazyListMapper(it, recentTrx, 29) },
                    contentType = ListIndexMapper(paymentTypeSelector, recentTrx, 0),
                    itemContent = LazyItemContent2(3, paymentTypeFilter, recentTrx)
                )
            }
        }
    }

    /**
     * Reached for codes 5 and 11. Code 11 takes the else branch and searches contacts with the
     * current query text, passing 0 as the first argument.
     */
    fun invoke(scope: KeyboardActionScope) {
        when (a) {
            5 -> {
                val authUiState = c as State<AuthUiState>
                // Login starts only when the current state reports valid input, so the keyboard
                // action does nothing otherwise.
                if (authUiState.value.isLoginValid) {
                    val authViewModel = b as AuthViewModel
                    authViewModel.loginWithEmail()
                }
            }
            else -> {
                val viewModel = b as ContactImportViewModel
                val query = (c as MutableState<String>).value
                viewModel.search(0, query)
            }
        }
    }

    /**
     * Handles a picked content Uri for codes 12, 15, 17 and any other code that reaches the
     * fallback branch. A null Uri changes nothing, except in code 12, which clears the stored
     * image value to an empty string.
     */
    fun b(uri: Uri?) {
        when (a) {
            12 -> {
                if (uri != null) {
                    val context = b as Context
                    val productImageUri = c as MutableState<String>
                    try {
                        // Asks for a persistable read grant first. If that throws, the outer catch
                        // stores the raw Uri string and no cached copy is made.
                        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

                        // The millisecond timestamp goes into the file name: a timestamp of 123
                        // gives product_123.jpg.
                        val timestamp = System.currentTimeMillis()
                        val fileName = "product_$timestamp.jpg"
                        try {
                            val cacheDir = File(context.cacheDir, fileName)
                            // use closes both streams even when the copy throws. A failure in this
                            // block falls to the inner catch, which stores the raw Uri string
                            // instead.
                            context.contentResolver.openInputStream(uri)?.use { input ->
                                cacheDir.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                            // On success the state holds the absolute path of the cached file
                            // rather than the content Uri.
                            productImageUri.value = cacheDir.absolutePath
                            println("📸 DEBUG: Imagen de producto guardada en caché: ${productImageUri.value}")
                        } catch (e: Exception) {
                            println("❌ DEBUG: Error guardando imagen en caché: ${e.message}")
                            productImageUri.value = uri.toString()
                        }
                    } catch (e: Exception) {
                        println("❌ DEBUG: Error con permisos de URI: ${e.message}")
                        productImageUri.value = uri.toString()
                    }
                    // Returning here means the clearing below runs only when the Uri is null.
                    return
                }
                (c as MutableState<String>).value = ""
            }
            // Codes 15 and 17 differ only in which view model call receives the Uri.
            15 -> {
                if (uri != null) {
                    val context = b as Context
                    val viewModel = c as BusinessProfileViewModel
                    try {
                        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } catch (e: Exception) {
                        // the picked image is still used without a persisted grant
                    }
                    viewModel.onImagePicked(uri)
                }
            }
            17 -> {
                if (uri != null) {
                    val context = b as Context
                    val viewModel = c as EditProfileViewModel
                    try {
                        context.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    } catch (e: Exception) {
                        // the picked image is still used without a persisted grant
                    }
                    viewModel.uploadImage(uri)
                }
            }
            else -> {
                // Only for a non-null Uri: passes the Uri text to b, then runs c, in that order.
                if (uri != null) {
                    (b as (String) -> Unit).invoke(uri.toString())
                    (c as () -> Unit).invoke()
                }
            }
        }
    }

    /**
     * Dispatches on a. Most codes cast p1, forward it to a typed overload and return Unit. Codes 2
     * and 3 return the database overload's result, and code 9 returns a LifecycleObserverEffect.
     */
    override fun invoke(p1: Any?): Any? {
        when (a) {
            // Applies the mapper in c to p1 and hands the mapped value to j on b.
            0 -> {
                (b as j0_2).j(
                    (c as Mapper<Any?, Any?>).apply(p1)
                )
                return Unit
            }
            1 -> {
                // A null error takes the value from the Deferred, a CancellationException cancels,
                // and any other throwable is passed to setException. In every case d is set to
                // true first, and a, b and c are cleared only when the set, cancel or setException
                // call returns true.
                val error = p1 as Throwable?
                if (error == null) {
                    val completer = b as k_2
                    val deferred = c as Deferred<*>
                    val completed = deferred.getCompleted()
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.set(completed)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else if (error is CancellationException) {
                    val completer = b as k_2
                    completer.d = true
                    val future = completer.b
                    // cancel(true) asks for interruption of a running task, following the Future
                    // contract.
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } else {
                    val completer = b as k_2
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.setException(error)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                return Unit
            }
            2, 3 -> {
                return a(p1 as SqlDatabase)
            }
            4 -> {
                val activityResult = p1 as ActivityResult
                // Launches ActivityResultHandler with the view model and the result, in the scope
                // ComposeHelpers derives from the activity.
                val partial1 = ComposeHelpers.lifecycleScopeOf(b as MainActivity)
                val partial2 = c as AuthViewModel
                partial1.launch(block = ActivityResultHandler(partial2, activityResult, null))
                return Unit
            }
            5 -> {
                invoke(p1 as KeyboardActionScope)
                return Unit
            }
            6 -> {
                invoke(p1 as LazyListScope)
                return Unit
            }
            7 -> {
                invoke(p1 as LazyListScope)
                return Unit
            }
            8 -> {
                invoke(p1 as Boolean)
                return Unit
            }
            9 -> {
                val messageViewModel = c as MessageViewModel
                // Adds an observer built from the message view model to the owner's lifecycle,
                // then returns an effect holding that owner and observer.
                val observer = n_2(messageViewModel, 3)
                val lifecycleOwner = b as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                return LifecycleObserverEffect(lifecycleOwner, observer)
            }
            10 -> {
                invoke(p1 as Boolean)
                return Unit
            }
            11 -> {
                invoke(p1 as KeyboardActionScope)
                return Unit
            }
            12 -> {
                b(p1 as Uri?)
                return Unit
            }
            13 -> {
                // Negative values are clamped to zero: 3 stores 3, while -2 stores 0.
                val value = (p1 as Number).toInt()
                val manualCountById = b as MutableState<MutableMap<String, Int>>
                // Copying the map and assigning the copy gives the state a new value, so Compose
                // readers see the change. Mutating the held map in place would not notify them.
                val current = manualCountById.value.toMutableMap()
                current[(c as Product).id] = value.coerceAtLeast(0)
                manualCountById.value = current
                return Unit
            }
            14 -> {
                invoke(p1 as LazyListScope)
                return Unit
            }
            15 -> {
                b(p1 as Uri?)
                return Unit
            }
            16 -> {
                invoke(p1 as Boolean)
                return Unit
            }
            17 -> {
                b(p1 as Uri?)
                return Unit
            }
            else -> {
                b(p1 as Uri?)
                return Unit
            }
        }
    }

    /**
     * Boolean result handler for codes 8, 10 and 16, where code 16 takes the else branch.
     */
    fun invoke(isSuccess: Boolean) {
        when (a) {
            8 -> {
                val enabledBlocks = b as SnapshotStateMap<String, Boolean>
                val type = c as String
                // Stores the result under the type key in a snapshot map, so readers of that entry
                // observe the new value.
                enabledBlocks[type] = isSuccess
            }
            10 -> {
                // True runs the callback in b, false runs the one in c, and exactly one of them
                // runs.
                if (isSuccess) {
                    (b as () -> Unit).invoke()
                } else {
                    (c as () -> Unit).invoke()
                }
            }
            else -> {
                // On success, uploads the camera Uri from the current edit profile state. A false
                // result or a null cameraUri skips the upload.
                if (isSuccess) {
                    val uiState = (b as State<EditProfileUiState>).value
                    val image = uiState.cameraUri
                    if (image != null) {
                        (c as EditProfileViewModel).uploadImage(image)
                    }
                }
            }
        }
    }
}
