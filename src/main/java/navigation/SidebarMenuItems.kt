package navigation

/** Filas del menú lateral: la variante 1 de LazyListContent ("Principal" y las tres secciones, en ese orden). */
typealias SidebarMenuItems = app.ui.categories.LazyListContent
