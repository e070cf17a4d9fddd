/*
 * Provides reusable navigation option blocks keyed by an integer variant. An even variant from 8
 * up picks a route to pop back to, and the odd variant passed to popUpTo then marks that pop
 * inclusive. The companion holds one shared instance for each variant from 0 to 24.
 */
package app.navigation2

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

class NavOptionsLambda(private val variant : Int): Function1<Any, Unit> {
  // Even variants from 8 upward configure navigate(); all other variants configure popUpTo()
  override fun invoke(builder: Any) {
    if (variant >= 8 && variant % 2 == 0) {
      // The cast throws ClassCastException when the builder type does not fit the variant, so
      // callers must pair them correctly.
      invoke(builder as NavOptionsBuilder)
    } else {
      invoke(builder as PopUpToBuilder)
    }
  }

  fun invoke(popUpToBuilder: PopUpToBuilder) {
    popUpToBuilder.inclusive = true
  }

  /**
   * For example, variant 12 calls popUpTo("main", popUpOption11). Because 11 is odd, that block
   * sets inclusive, so "main" is removed as well. Variant 24 falls through to the else branch.
   */
  fun invoke(route : NavOptionsBuilder) = when (variant) {
    12 -> route.popUpTo("main", popUpOption11)
    14 -> route.popUpTo("data_restoration", popUpOption13)
    16 -> route.popUpTo("onboarding", popUpOption15)
    18 -> route.popUpTo("initial_setup", popUpOption17)
    20 -> route.popUpTo("welcome", popUpOption19)
    22 -> route.popUpTo("welcome", popUpOption21)
    10 -> route.popUpTo("splash", popUpOption9)
    8 -> route.popUpTo("splash", popUpOption7)
    else -> route.popUpTo("forgot-password", popUpOption23)
  }

  /**
   * The route table reads these instances only when invoke runs, so they are already set up by
   * then.
   */
  companion object {
    val popUpOption0 = NavOptionsLambda(0)

    val popUpOption1 = NavOptionsLambda(1)

    val popUpOption2 = NavOptionsLambda(2)

    val popUpOption3 = NavOptionsLambda(3)

    val popUpOption4 = NavOptionsLambda(4)

    val popUpOption5 = NavOptionsLambda(5)

    val popUpOption6 = NavOptionsLambda(6)

    val popUpOption7 = NavOptionsLambda(7)

    val popUpOption8 = NavOptionsLambda(8)

    val popUpOption9 = NavOptionsLambda(9)

    val popUpOption10 = NavOptionsLambda(10)

    val popUpOption11 = NavOptionsLambda(11)

    val popUpOption12 = NavOptionsLambda(12)

    val popUpOption13 = NavOptionsLambda(13)

    val popUpOption14 = NavOptionsLambda(14)

    val popUpOption15 = NavOptionsLambda(15)

    val popUpOption16 = NavOptionsLambda(16)

    val popUpOption17 = NavOptionsLambda(17)

    val popUpOption18 = NavOptionsLambda(18)

    val popUpOption19 = NavOptionsLambda(19)

    val popUpOption20 = NavOptionsLambda(20)

    val popUpOption21 = NavOptionsLambda(21)

    val popUpOption22 = NavOptionsLambda(22)

    val popUpOption23 = NavOptionsLambda(23)

    val popUpOption24 = NavOptionsLambda(24)
  }
}
