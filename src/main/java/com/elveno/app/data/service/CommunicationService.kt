/*
 * Starts external apps through implicit intents: a wa.me link carrying a URL-encoded message, or
 * the dialer prefilled with a number.
 */
package com.elveno.app.data.service

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Abre WhatsApp con un mensaje para el cliente o el marcador con su teléfono.
 */
class CommunicationService {

    fun openWhatsApp(context: Context, phone: String, message: String) {
        // wa.me quiere solo dígitos, con código de país
        val number = phone.filter { it.isDigit() }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$number?text=${Uri.encode(message)}"))
        // NEW_TASK lets callers pass an application or other non-activity context.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun makePhoneCall(context: Context, phone: String) {
        // ACTION_DIAL only shows the number in the dialer and needs no call permission.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(phone)}"))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
