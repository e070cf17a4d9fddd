package network

import java.security.cert.Certificate

// Lo que usan las acciones 13 y 14 de CollectionActionLambda (la limpieza de la cadena de certificados
// de un cliente HTTP, fundida por R8 con las acciones de la app): solo los miembros que se llaman.

/** Limpia una cadena de certificados para un host. */
interface CertificateChainCleaner {
    fun clean(hostname: String, chain: List<Certificate>): List<Certificate>
}

/** El contexto de confianza que lleva el limpiador, si lo hay. */
interface TrustContext {
    val certificateChainCleaner: CertificateChainCleaner?
}

/** Quien da la cadena de certificados del par. */
interface PeerCertificateProvider {
    fun peerCertificates(): List<Certificate>
}

/** La petición de la conexión, de la que se toma el host. */
interface ConnectionRequest {
    val url: java.net.URL
}
