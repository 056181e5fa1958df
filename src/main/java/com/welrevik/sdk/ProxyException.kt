/*
 * Defines the proxy error type; its companion rebuilds an exception from a native error buffer by
 * passing it to FfiConverterTypeProxyError.lift.
 */
package com.welrevik.sdk

sealed class ProxyException: kotlin.Exception() {
    
    class Failed(
        val `reason`: kotlin.String) : ProxyException() {
        /**
         * Shows the reason as reason=<value>, so a reason of timeout gives the message
         * reason=timeout.
         */
        override val message
            get() = "reason=${ `reason` }"
    }
    

    
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<ProxyException> {
        override fun lift(error_buf: RustBuffer.ByValue): ProxyException = FfiConverterTypeProxyError.lift(error_buf)
    }
}
