package app.limits

/**
 * Entry point of the service component; the app's services take no injected members.
 */
interface ServiceComponentBase
