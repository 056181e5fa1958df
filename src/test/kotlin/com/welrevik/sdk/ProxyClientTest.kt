/*
 * Exercises ProxyClient against a Gateway on loopback: config validation, blocking and coroutine
 * start and stop, disconnect detection, failure when no gateway answers, and closing. The gateway
 * field is closed after each test.
 */
package com.welrevik.sdk

import kotlinx.coroutines.runBlocking
import stubs.Gateway
import java.util.UUID
import kotlin.test.*

class ProxyClientTest {
    private val gateway = Gateway("gw-1")
    // Port 1 on loopback, which normally has no listener, so connecting to it is refused.
    private val refused = "127.0.0.1:1"
    // The Gateway was bound to port 0, so the system chose a free port, which is read here.
    private val reachable = "127.0.0.1:${gateway.port}"

    // The 500 ms connect timeout keeps failing attempts short, and deviceId goes into the key that
    // the gateway derives.
    private fun client(vararg addresses: String) =
        ProxyClient(ProxyConfig("publisher-1", addresses.toList(), connectTimeoutMs = 500u, deviceId = "device-1"))

    @AfterTest
    fun closeGateway() = gateway.close()

    @Test
    fun newClientRejectsAnInvalidConfig() {
        client(reachable).close()
        val empty = assertFailsWith<ProxyException.Failed> { ProxyClient(ProxyConfig("", listOf(reachable))) }
        // The message of Failed carries the "reason=" prefix, not only the reason text.
        assertEquals("reason=publisher id is empty", empty.message)
        assertContains(assertFailsWith<ProxyException.Failed> { client() }.reason, "no gateway address")
    }

    @Test
    fun startBlockingConnectsToTheFirstGatewayThatAnswers(): Unit = client(refused, reachable).use {
        assertEquals(ClientState.STOPPED, it.state())
        // Before start, both the gateway id and the key are null.
        assertNull(it.gatewayId())
        assertNull(it.clientKey())
        it.startBlocking()
        assertEquals(ClientState.RUNNING, it.state())
        assertTrue(it.connected())
        assertEquals("gw-1", it.gatewayId())
        // The gateway stand-in derives the key from the ids that the config carried.
        assertEquals(UUID.nameUUIDFromBytes("publisher-1 device-1".toByteArray()).toString(), it.clientKey())
    }

    @Test
    fun stopBlockingDisconnectsAndKeepsTheKey(): Unit = client(reachable).use {
        it.startBlocking()
        it.stopBlocking()
        assertEquals(ClientState.STOPPED, it.state())
        assertFalse(it.connected())
        assertNull(it.gatewayId())
        // The key survives stop, while the gateway id is cleared.
        assertNotNull(it.clientKey())
    }

    @Test
    fun startAndStopRunAsCoroutines() = runBlocking {
        client(reachable).use {
            it.start()
            assertEquals(ClientState.RUNNING, it.state())
            assertEquals("gw-1", it.gatewayId())
            it.stop()
            assertEquals(ClientState.STOPPED, it.state())
        }
    }

    @Test
    fun connectedTurnsFalseWhenTheGatewayCloses() = client(reachable).use {
        it.startBlocking()
        // Closing the Gateway also closes its accepted sockets; the loop then waits up to 5 s (50
        // × 100 ms) for connected to turn false.
        gateway.close()
        repeat(50) { _ -> if (it.connected()) Thread.sleep(100) }
        assertFalse(it.connected())
    }

    @Test
    fun startFailsWhenNoGatewayAnswers(): Unit = client(refused).use {
        assertContains(assertFailsWith<ProxyException.Failed> { it.startBlocking() }.reason, "no gateway")
        // A failed start leaves the state at STOPPED.
        assertEquals(ClientState.STOPPED, it.state())
        // The coroutine start fails with the same exception type.
        runBlocking { assertFailsWith<ProxyException.Failed> { it.start() } }
    }

    @Test
    fun aClosedClientRefusesCalls() {
        val client = client(reachable)
        client.close()
        // A second close must not throw.
        client.close()
        assertFailsWith<IllegalStateException> { client.state() }
    }
}
