package app.ui.setup

/** Contacto del teléfono (o escrito a mano) que puede pasar a ser cliente. */
data class Contact(val name: String, val phone: String?, val email: String?)
