/*
 * Clears the view model's current message by setting it to null.
 */
package app.ui.components

 suspend fun ClearStateCoroutine(viewModel: MessageViewModel) {
    viewModel.mutableMessage.value = null
}
