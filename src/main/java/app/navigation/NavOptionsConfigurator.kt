/*
 * Packs many navigation option blocks into one class whose integer kind picks the behaviour, and
 * each companion constant is a shared instance used where a lambda is expected. The generic invoke
 * sends each kind to the overload for NavOptionsBuilder or for PopUpToBuilder. The
 * NavOptionsBuilder branches pass other constants of this class as their popUpTo block, so one
 * navigate call passes through two instances.
 */
package app.navigation

import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder

// Shared implementation of several navigation option blocks; the kind selects which block runs.
internal class NavOptionsConfigurator(private val kind: Int) : (Any?) -> Unit {
    /**
     * Handles the kinds routed here by the generic invoke. For example, kind 1 pops back to
     * dashboard with NOT_INCLUSIVE_1, whose kind 0 sets inclusive to false so dashboard stays on
     * the stack, and then it enables single top.
     */
    operator fun invoke(builder: NavOptionsBuilder) {
        when (kind) {
            1 -> {
                builder.popUpTo("dashboard", NOT_INCLUSIVE_1)
                builder.launchSingleTop = true
            }
            3 -> {
                builder.popUpTo("dashboard", NOT_INCLUSIVE_2)
                builder.launchSingleTop = true
            }
            // These kinds only pop to dashboard, each with its own non-inclusive constant, and
            // leave launchSingleTop unchanged.
            5 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_3)
            7 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_4)
            9 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_5)
            11 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_6)
            13 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_7)
            15 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_8)
            18 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_9)
            20 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_10)
            22 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_11)
            24 -> builder.popUpTo("dashboard", NOT_INCLUSIVE_12)
            26 -> {
                // INCLUSIVE has kind 25, so the invoices/create entry itself is also removed from
                // the stack before the new destination is added.
                builder.popUpTo("invoices/create", INCLUSIVE)
                builder.launchSingleTop = true
            }
            else -> builder.popUpTo("dashboard", NOT_INCLUSIVE_13)
        }
    }

    /**
     * Receives the kinds not listed in the generic dispatch. Only kind 25 makes the pop inclusive,
     * and every other kind here, such as 0, 17 or 27, sets it to false explicitly.
     */
    operator fun invoke(builder: PopUpToBuilder) {
        when (kind) {
            25 -> builder.inclusive = true
            else -> builder.inclusive = false
        }
    }

    /**
     * Runs when an instance is used as a lambda, and the kind decides the cast, so passing the
     * other builder type throws ClassCastException.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            // Kind 28 is listed here but has no branch of its own, so it takes the else branch
            // above and pops to dashboard with NOT_INCLUSIVE_13.
            1, 3, 5, 7, 9, 11, 13, 15, 18, 20, 22, 24, 26, 28 -> invoke(o as NavOptionsBuilder)
            // Callback taking an id that does nothing
            16 -> {}
            else -> invoke(o as PopUpToBuilder)
        }
    }

    /**
     * The constants are singletons created once, and references between them, such as kind 1 using
     * NOT_INCLUSIVE_1, are read only when invoked, after all are initialized.
     */
    companion object {
        @JvmField val NOT_INCLUSIVE_1 = NavOptionsConfigurator(0)
        @JvmField val POP_TO_DASHBOARD_SINGLE_TOP_1 = NavOptionsConfigurator(1)
        @JvmField val NOT_INCLUSIVE_2 = NavOptionsConfigurator(2)
        @JvmField val POP_TO_DASHBOARD_SINGLE_TOP_2 = NavOptionsConfigurator(3)
        @JvmField val NOT_INCLUSIVE_3 = NavOptionsConfigurator(4)
        @JvmField val POP_TO_DASHBOARD_1 = NavOptionsConfigurator(5)
        @JvmField val NOT_INCLUSIVE_4 = NavOptionsConfigurator(6)
        @JvmField val POP_TO_DASHBOARD_2 = NavOptionsConfigurator(7)
        @JvmField val NOT_INCLUSIVE_5 = NavOptionsConfigurator(8)
        @JvmField val POP_TO_DASHBOARD_3 = NavOptionsConfigurator(9)
        @JvmField val NOT_INCLUSIVE_6 = NavOptionsConfigurator(10)
        @JvmField val POP_TO_DASHBOARD_4 = NavOptionsConfigurator(11)
        @JvmField val NOT_INCLUSIVE_7 = NavOptionsConfigurator(12)
        @JvmField val POP_TO_DASHBOARD_5 = NavOptionsConfigurator(13)
        @JvmField val NOT_INCLUSIVE_8 = NavOptionsConfigurator(14)
        @JvmField val POP_TO_DASHBOARD_6 = NavOptionsConfigurator(15)
        @JvmField val IGNORE_ID = NavOptionsConfigurator(16)
        @JvmField val NOT_INCLUSIVE_9 = NavOptionsConfigurator(17)
        @JvmField val POP_TO_DASHBOARD_7 = NavOptionsConfigurator(18)
        @JvmField val NOT_INCLUSIVE_10 = NavOptionsConfigurator(19)
        @JvmField val POP_TO_DASHBOARD_8 = NavOptionsConfigurator(20)
        @JvmField val NOT_INCLUSIVE_11 = NavOptionsConfigurator(21)
        @JvmField val POP_TO_DASHBOARD_9 = NavOptionsConfigurator(22)
        @JvmField val NOT_INCLUSIVE_12 = NavOptionsConfigurator(23)
        @JvmField val POP_TO_DASHBOARD_10 = NavOptionsConfigurator(24)
        /**
         * This is the only kind that makes a popUpTo inclusive, and the invoices/create branch
         * uses it.
         */
        @JvmField val INCLUSIVE = NavOptionsConfigurator(25)
        @JvmField val POP_TO_INVOICES_CREATE_SINGLE_TOP = NavOptionsConfigurator(26)
        @JvmField val NOT_INCLUSIVE_13 = NavOptionsConfigurator(27)
        @JvmField val POP_TO_DASHBOARD_11 = NavOptionsConfigurator(28)
        @JvmField val NOT_INCLUSIVE_14 = NavOptionsConfigurator(29)
    }
}
