/*
 * Callable that replaces the view model's toast state with a new ToastData built from its stored
 * fields.
 */
package app.ui.components

internal class UpdateStateCoroutine(
    private val holder: MessageViewModel,
    private val title: String,
    private val info: MessageType,
    private val duration: Long,
) {
    suspend operator fun invoke() {
        holder.toastState.value = ToastData(title, info, duration)
    }
}
