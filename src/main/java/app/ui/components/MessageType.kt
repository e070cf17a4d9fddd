package app.ui.components

/** Tipo de aviso; el orden fija el icono del toast (éxito, error, advertencia, información). */
enum class MessageType { SUCCESS, ERROR, WARNING, INFO }
