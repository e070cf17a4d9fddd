/*
 * Builds the click actions for a collection's portal-link button. Each action works on the
 * collection's first associated customer id and shows a snackbar when the collection has none.
 * CollectionSnackbarAction picks the handler by kind. The copy handler looks the customer up and
 * copies its existing portal link if it has one. Otherwise it fetches a token through
 * suspendGenerateToken, builds the link from it and copies that, reporting each outcome with a
 * short snackbar. All work runs in coroutines launched on the caller's scope, so the returned
 * lambda returns at once.
 */
package app.ui.collections

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import com.elveno.app.BuildConfig
import com.elveno.app.domain.model.Collection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Action Handler
internal fun CollectionActionHandler(
    collection: Collection,
    scope: CoroutineScope,
    viewModel: CollectionManagementViewModel,
    context: Context,
    statusSnackbarHostState: SnackbarHostState
): () -> Unit = {
    collection.associatedCustomerIds.firstOrNull()?.let { firstCustomerId ->
        scope.launch {
            // A customer not found has no link, and the flow falls through to token generation.
            val customer = viewModel.customerRepository.getCustomerById(firstCustomerId)
            val portalLink = customer?.tokenPortalLink
            // A null customer, a customer with no access token, or a blank link all take the
            // generating branch.
            if (portalLink != null && !portalLink.isNullOrBlank()) {
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The first argument is only the clip's label; portalLink is the text that
                // replaces the clipboard contents.
                val clip = android.content.ClipData.newPlainText("Portal del cliente", portalLink)
                clipboard.setPrimaryClip(clip)
                statusSnackbarHostState.showSnackbar(
                    message = "Enlace copiado para ${collection.title}",
                    duration = SnackbarDuration.Short
                )
            } else {
                // showSnackbar suspends until the snackbar is dismissed or times out, so the token
                // request below starts only after this message goes away.
                statusSnackbarHostState.showSnackbar(
                    message = "No hay un enlace generado. Generando uno...",
                    duration = SnackbarDuration.Short
                )
                // The callback is a plain function, not a suspending one, so it launches a new
                // coroutine on the same scope to show the result snackbar. A failed or thrown
                // fetch arrives here as null.
                suspendGenerateToken(viewModel, firstCustomerId) { token ->
                    scope.launch {
                        if (token != null) {
                            // Uses the same layout as tokenPortalLink: BACK_URL, then the portal
                            // route, then "/" and the token.
                            val customerLink = "${BuildConfig.BACK_URL}${Constants.PORTAL_WEB_ROUTE}/$token"
                            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = android.content.ClipData.newPlainText("Portal del cliente", customerLink)
                            clipboard.setPrimaryClip(clip)
                            statusSnackbarHostState.showSnackbar(
                                message = "Enlace generado y copiado para ${collection.title}",
                                duration = SnackbarDuration.Short
                            )
                        } else {
                            statusSnackbarHostState.showSnackbar(
                                message = "No se pudo generar el enlace.",
                                duration = SnackbarDuration.Short
                            )
                        }
                    }
                }
            }
        }
    } ?: scope.launch {
        // scope.launch returns a Job, which is never null, so this elvis branch runs only when the
        // collection has no associated customer ids.
        statusSnackbarHostState.showSnackbar(
            message = "Esta colección no tiene clientes asignados",
            duration = SnackbarDuration.Short
        )
    }
}

/**
 * Same first-customer rule as CollectionActionHandler, delegating the work to CopyPortalLinkAction (share).
 */
internal fun CustomerActionHandler(
    collection: Collection,
    scope: CoroutineScope,
    viewModel: CollectionManagementViewModel,
    context: Context,
    statusSnackbarHostState: SnackbarHostState
): () -> Unit = {
    collection.associatedCustomerIds.firstOrNull()?.let { firstCustomerId ->
        scope.launch { CopyPortalLinkAction(viewModel, firstCustomerId, context, statusSnackbarHostState, collection) }
    } ?: scope.launch {
        // This is the same empty-list fallback as the copy handler.
        statusSnackbarHostState.showSnackbar(
            message = "Esta colección no tiene clientes asignados",
            duration = SnackbarDuration.Short
        )
    }
}

/**
 * Same first-customer rule, delegating the work to sendPortalLink (open).
 */
internal fun AlternateCustomerActionHandler(
    collection: Collection,
    scope: CoroutineScope,
    viewModel: CollectionManagementViewModel,
    context: Context,
    statusSnackbarHostState: SnackbarHostState
): () -> Unit = {
    collection.associatedCustomerIds.firstOrNull()?.let { firstCustomerId ->
        scope.launch { sendPortalLink(viewModel, firstCustomerId, context, statusSnackbarHostState) }
    } ?: scope.launch {
        statusSnackbarHostState.showSnackbar(
            message = "Esta colección no tiene clientes asignados",
            duration = SnackbarDuration.Short
        )
    }
}

/** The customer's portal link, from the token it already has. */
internal val com.elveno.app.domain.model.Customer.tokenPortalLink: String?
    get() = accessToken?.let { "${BuildConfig.BACK_URL}${Constants.PORTAL_WEB_ROUTE}/$it" }

/** Gets (or makes) the customer's portal token and hands it, or null on failure, to onToken. */
internal suspend fun suspendGenerateToken(viewModel: CollectionManagementViewModel, customerId: String, onToken: (String?) -> Unit) =
    onToken(runCatching { viewModel.fetchPortalToken(customerId) }.getOrNull())

/** The portal-link action of a collection card by kind: 0 copies the link, 1 shares it, 2 opens the portal. */
internal fun CollectionSnackbarAction(
    collection: Collection,
    scope: CoroutineScope,
    viewModel: CollectionManagementViewModel,
    context: Context,
    statusSnackbarHostState: SnackbarHostState,
    kind: Int
): () -> Unit = when (kind) {
    0 -> CollectionActionHandler(collection, scope, viewModel, context, statusSnackbarHostState)
    // Kind 1 goes here. Any value other than 0 or 1, such as 2 or -1, falls to the alternate
    // handler.
    1 -> CustomerActionHandler(collection, scope, viewModel, context, statusSnackbarHostState)
    else -> AlternateCustomerActionHandler(collection, scope, viewModel, context, statusSnackbarHostState)
}
