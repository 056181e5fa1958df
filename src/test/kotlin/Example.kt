/*
 * Command-line demo that builds a client from its arguments, starts it as a coroutine, prints its
 * state, gateway and key, and then stops it.
 */
import com.welrevik.sdk.ProxyClient
import com.welrevik.sdk.ProxyConfig
import com.welrevik.sdk.ProxyException
import kotlinx.coroutines.runBlocking

/** Connects to the first gateway that answers. Arguments: publisher id, then gateway addresses. */
fun main(args: Array<String>) = runBlocking {
    try {
        // use closes the client even when start or stop throws.
        ProxyClient(ProxyConfig(args[0], args.drop(1))).use { client ->
            client.start()
            println("state=${client.state()} connected=${client.connected()}")
            println("gateway=${client.gatewayId()} key=${client.clientKey()}")
            client.stop()
            println("state=${client.state()}")
        }
    } catch (e: ProxyException) {
        // Only ProxyException is caught; a missing first argument or any other failure still ends
        // the program with an exception.
        println("failed: ${e.message}")
    }
}
