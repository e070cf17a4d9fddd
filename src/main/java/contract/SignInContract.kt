package contract

import androidx.activity.result.contract.ActivityResultContracts

/** El selector de cuentas de Google se lanza y responde como cualquier actividad con resultado. */
typealias SignInContract = ActivityResultContracts.StartActivityForResult
