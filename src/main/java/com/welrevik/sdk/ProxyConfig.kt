/*
 * Holds the proxy's settings as mutable fields: publisherId and gatewayAddresses must be given,
 * and every other field defaults to null.
 */
package com.welrevik.sdk

/**
 * Proxy configuration.
 */
data class ProxyConfig(
    var publisherId: String, 
    var gatewayAddresses: List<String>, 
    var caCertPath: String? = null, 
    var caCertPem: ByteArray? = null, 
    var startTimeoutMs: UInt? = null, 
    var connectTimeoutMs: UInt? = null, 
    var deviceId: String? = null, 
    var deviceName: String? = null, 
    var sdk: String? = null, 
    var app: String? = null
){
    
    companion object
}
