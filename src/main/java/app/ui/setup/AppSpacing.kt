package app.ui.setup

/** The setup screens' name for the theme's UiDimens (AppSpacing.UiDimens.x is app.ui.theme.UiDimens.x). */
object AppSpacing {
    val UiDimens get() = app.ui.theme.UiDimens
}
