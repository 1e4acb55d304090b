package app.http

import java.net.InetSocketAddress
import okhttp3.Address
import java.net.Proxy

/**
 * The route used by a connection: the address, the proxy and the socket address to connect to.
 */
class Route(
    @get:JvmName("address") val address: Address,
    @get:JvmName("proxy") val proxy: Proxy,
    @get:JvmName("socketAddress") val socketAddress: InetSocketAddress
) {

    override fun equals(other: Any?): Boolean {
        return (other is Route
                && other.address == address
                && other.proxy == proxy
                && other.socketAddress == socketAddress)
    }

    /**
     * Mixes the same three fields that equals compares, so equal routes hash alike.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + address.hashCode()
        result = 31 * result + proxy.hashCode()
        result = 31 * result + socketAddress.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the socket address; address and proxy are left out.
        return "Route{$socketAddress}"
    }
}
