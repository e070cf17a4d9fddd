/*
 * Holds one Proxy, set at construction and never changed.
 */
package app.network;

import java.net.Proxy;

/** @noinspection ALL*/
public final class ProxyHolder {
    public final Proxy proxy;

    public ProxyHolder(Proxy proxy) {
        this.proxy = proxy;
    }
}
