/*
 * Formatting helpers for Chilean peso amounts, typed-in amounts and date-times.
 */
package app.ui.components

import java.text.NumberFormat
import java.util.Locale
import kotlinx.datetime.LocalDateTime

/** Los montos de la app son pesos chilenos, sin decimales. */
val CHILE_LOCALE: Locale = Locale("es", "CL")

/**
 * A new formatter is built on every call; with no fraction digits, 1500.6 rounds to 1501 before
 * grouping.
 */
fun formatCurrency(amount: Double): String =
    NumberFormat.getCurrencyInstance(CHILE_LOCALE).apply { maximumFractionDigits = 0 }.format(amount)

/**
 * JvmName keeps this extension from clashing on the JVM with the top-level function that has the
 * same signature.
 */
@JvmName("formatCurrencyOf")
fun Double.formatCurrency(): String = formatCurrency(this)

fun formatDollars(amount: Double): String = formatCurrency(amount)

/** Deja solo los dígitos y el signo de un monto escrito con formato ("$1.500" -> "1500"). */
@JvmName("stripFormattingOf")
fun String.stripFormatting(): String = filter { it.isDigit() || it == '-' }

fun stripFormatting(text: String): String = text.stripFormatting()

fun formatDateTime(date: LocalDateTime): String =
    "%02d/%02d/%04d %02d:%02d".format(date.dayOfMonth, date.monthNumber, date.year, date.hour, date.minute)
