package flowfilter

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey

/**
 * Keys of the "settings" DataStore: nine flags that ResetFlagsAction clears, and the app scale.
 */
object CategoryList {
    val primaryFlagKey = booleanPreferencesKey("primary_flag")
    val secondaryFlagKey = booleanPreferencesKey("secondary_flag")
    val thirdFlagKey = booleanPreferencesKey("third_flag")
    val fourthFlagKey = booleanPreferencesKey("fourth_flag")
    val fifthFlagKey = booleanPreferencesKey("fifth_flag")
    val sixthFlagKey = booleanPreferencesKey("sixth_flag")
    val seventhFlagKey = booleanPreferencesKey("seventh_flag")
    val eighthFlagKey = booleanPreferencesKey("eighth_flag")
    val ninthFlagKey = booleanPreferencesKey("ninth_flag")
    // Same name as the SharedPreferences mirror of the scale
    val amountKey = doublePreferencesKey("app_scale")
}
