package icons

/** Origen del icono de una estadística: un vector (ImageVectorHolder) o un emoji (Emoji). */
abstract class IconSource
