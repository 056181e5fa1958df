package com.welrevik.sdk

/**
 * Interface implemented by `ProxyClient`.
 */
interface ProxyClientInterface {
    
    /**
     * The client key, or `null` if there is none.
     */
    fun `clientKey`(): kotlin.String?
    
    /**
     * Whether the client is connected.
     */
    fun `connected`(): kotlin.Boolean
    
    /**
     * The assigned gateway id, or `null` if there is none.
     */
    fun `gatewayId`(): kotlin.String?
    
    /**
     * Start the client asynchronously.
     */
    @Throws(ProxyException::class)
    suspend fun `start`(
    )
    
    /**
     * Start the client, blocking the calling thread.
     */
    @Throws(ProxyException::class)
    fun `startBlocking`()
    
    /**
     * Current state of the client.
     */
    fun `state`(): ClientState
    
    /**
     * Stop the client asynchronously.
     */
    @Throws(ProxyException::class)
    suspend fun `stop`(
    )
    
    /**
     * Stop the client, blocking the calling thread.
     */
    @Throws(ProxyException::class)
    fun `stopBlocking`()
    
    /**
     * An empty companion still gives a Companion receiver, so extension functions can be declared
     * on ProxyClientInterface.Companion. This object adds no members of its own and holds no state
     * for implementers.
     */
    companion object
}
