/*
 * Lists business types. Each constant holds its Spanish label in displayName, so the shown text
 * can change without renaming the constant.
 */
package com.elveno.app.domain.model

/**
 * Rubro del negocio.
 */
enum class BusinessType(val displayName: String) {
    COMERZABILIDAD("Comercio"),
    RESTAURANTE("Restaurante"),
    TALLER("Taller"),
    RETAIL("Retail"),
    MANUFACTURA("Manufactura"),
    AGROPECUARIO("Agropecuario"),
    TECNOLOGIA("Tecnología"),
    SALUD("Salud"),
    EDUCACION("Educación"),
    TRANSPORTE("Transporte"),
    CONSTRUCCION("Construcción"),
    BELLEZA("Belleza"),
    FITNESS("Fitness"),
    ENTRETENIMIENTO("Entretenimiento"),
    OTRO("Otro")
}
