/*
 * Holds the arguments for ExportDialog and draws that dialog when the object is invoked from a
 * composable.
 */
package app.reports.export

import androidx.compose.runtime.Composable

class ExportDialogWrapper(val selected: Set<String>, val title: String, val onSelect: (String) -> Unit, val onToggle: (String) -> Unit, val content: @Composable () -> Unit, val onDismiss: () -> Unit, val changedFlags: Int) { @Composable operator fun invoke() { ExportDialog(selected, title, onSelect, onToggle, content, onDismiss) } }
