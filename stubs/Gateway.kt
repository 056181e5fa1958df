/*
 * Stand-in for a proxy gateway, which cannot be had here. On loopback only, it answers a client's
 * line "<publisherId> <deviceId>" with "<its gateway id> <client key>", the key derived from that
 * line, and holds the connection open until either side closes. No TLS, no proxied traffic.
 */
package stubs

import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class Gateway(private val id: String, port: Int = 0) : AutoCloseable {
    private val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    private val clients = CopyOnWriteArrayList<Socket>()
    val port: Int get() = server.localPort

    init {
        thread(isDaemon = true) {
            while (true) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                clients += socket
                thread(isDaemon = true) { serve(socket) }
            }
        }
    }

    private fun serve(socket: Socket) {
        runCatching {
            socket.use {
                val reader = it.getInputStream().bufferedReader()
                val line = reader.readLine() ?: return
                it.getOutputStream().write("$id ${UUID.nameUUIDFromBytes(line.toByteArray())}\n".toByteArray())
                reader.read()
            }
        }
    }

    override fun close() {
        server.close()
        clients.forEach(Socket::close)
    }
}

/** Starts a gateway by hand: arguments are its id and port (0 picks a free one). */
fun main(args: Array<String>) {
    val gateway = Gateway(args[0], args[1].toInt())
    println("gateway ${args[0]} listening on 127.0.0.1:${gateway.port}")
    Thread.currentThread().join()
}
