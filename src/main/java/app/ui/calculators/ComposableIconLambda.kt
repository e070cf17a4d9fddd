/*
 * Holds one set of arguments and, when invoked in composition, forwards them to
 * CalculatorSectionThree or ProductImage. The two public constructors are the only way in, and
 * each fixes the mode: the ImageVector one sets 0 and the ContentScale one sets 1. The image field
 * holds whichever of the two values was passed, so the mode always matches its real type.
 */
package app.ui.calculators

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import app.ui.components.ProductImage

// Vuelve a llamar a CalculatorSectionThree o ProductImage con los argumentos guardados
@Suppress("LongParameterList")
class ComposableIconLambda private constructor(
    private val mode: Int,
    private val title: String,
    private val description: String,
    private val modifier: Modifier,
    private val image: Any,
    private val detail: String,
    private val color: Color
) {
    constructor(
        title: String,
        description: String,
        modifier: Modifier,
        contentScale: ContentScale,
        detail: String,
        color: Color
    ) : this(1, title, description, modifier, contentScale, detail, color)

    constructor(
        title: String,
        description: String,
        detail: String,
        imageVector: ImageVector,
        color: Color,
        modifier: Modifier
    ) : this(0, title, description, modifier, imageVector, detail, color)

    @Composable
    operator fun invoke() {
        when (mode) {
            // Mode 0 only comes from the ImageVector constructor, so this cast matches the stored
            // image; every other mode holds a ContentScale.
            0 -> CalculatorSectionThree(title, description, detail, image as ImageVector, color, modifier)
            else -> ProductImage(title, description, modifier, image as ContentScale, detail, color)
        }
    }
}
