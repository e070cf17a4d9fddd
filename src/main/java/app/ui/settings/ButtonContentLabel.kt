package app.ui.settings

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The text of a settings button, as the label lambdas of ButtonContentLambdas draw it. */
@Composable
fun ButtonContentLabel(text: String) {
    Text(text)
}
