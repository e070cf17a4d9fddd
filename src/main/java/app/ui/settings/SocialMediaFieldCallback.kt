/*
 * Acts as a one-argument callback whose behaviour is fixed by index at construction. The secondary
 * constructor passes 6, which selects the camera branch.
 */
package app.ui.settings

import android.net.Uri
import androidx.compose.runtime.State
import com.elveno.app.domain.model.BusinessSocialMedia

/**
 * Callback compartido: [target] 0..5 actualiza una red social (facebook, instagram,
 * twitter, linkedin, tiktok, website); cualquier otro valor procesa el resultado de la cámara.
 */
internal class SocialMediaFieldCallback(
  private val viewModel: BusinessProfileViewModel,
  private val state: State<EditCompanyUiState>,
  private val index: Int
) : Function1<Any, Unit> {

  constructor(state: State<EditCompanyUiState>, viewModel: BusinessProfileViewModel) : this(viewModel, state, 6)

  /**
   * Blank input becomes null, so clearing a field removes that link. Index 5, and any index not
   * listed, falls to else and sets website. Each call copies the current state snapshot with one
   * field changed.
   */
  fun invoke(value: String) {
    val socialMedia: BusinessSocialMedia = state.value.businessSocialMedia
    viewModel.updateSocialMedia(
      when (index) {
        0 -> socialMedia.copy(facebook = value.ifBlank { null })
        1 -> socialMedia.copy(instagram = value.ifBlank { null })
        2 -> socialMedia.copy(twitter = value.ifBlank { null })
        3 -> socialMedia.copy(linkedin = value.ifBlank { null })
        4 -> socialMedia.copy(tiktok = value.ifBlank { null })
        else -> socialMedia.copy(website = value.ifBlank { null })
      }
    )
  }

  override operator fun invoke(value: Any) {
    when (index) {
      // value must be a String for 0 to 5 and a Boolean otherwise, or the cast throws. A true
      // result does nothing when cameraUri in the state is null.
      0, 1, 2, 3, 4, 5 -> invoke(value as String)
      else -> if (value as Boolean) {
        val uri: Uri? = state.value.cameraUri
        if (uri != null) {
          viewModel.onImageSelected(uri)
        }
      }
    }
  }
}
