/*
 * Routes one incoming value into the setup view model according to the index fixed at
 * construction. Each call copies the whole state with one field replaced, so the other fields keep
 * their current values.
 */
package app.ui.setup

import com.elveno.app.domain.model.Customer

// Updates one setup field chosen by index; index 6 adds a customer instead
class SetupFieldHandler(private val viewModel: InitialSetupViewModel, private val index: Int) :
    Function1<Any, Unit> {
    override fun invoke(it: Any) {
        if (index == 6) {
            viewModel.addCustomer(it as Customer)
        } else {
            // The String cast makes this call resolve to the private overload rather than recurse.
            // A value that is not a String throws here.
            invoke(it as String)
        }
    }

    private fun invoke(it: String) {
        when (index) {
            0 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(businessName = it)
            1 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(businessRut = it)
            2 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(businessAddress = it)
            3 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(businessPhone = it)
            4 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(businessEmail = it)
            5 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(businessLogoUri = it)
            7 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(userName = it)
            8 -> viewModel.mutableState.value = viewModel.mutableState.value.copy(userPhone = it)
            else -> viewModel.mutableState.value = viewModel.mutableState.value.copy(profilePhotoUri = it)
        }
    }
}
