/*
 * Decodes a native error into a ProxyException; Failed, with one string, is the only variant.
 */
package com.welrevik.sdk

import java.nio.ByteBuffer

/**
 * Reads a ProxyError: i32 variant index from 1, then the variant's fields.
 */
internal object FfiConverterTypeProxyError : FfiConverterRustBuffer<ProxyException> {
    /**
     * Any index other than 1 throws RuntimeException rather than a ProxyException.
     */
    override fun read(buf: ByteBuffer): ProxyException = when (buf.getInt()) {
        1 -> ProxyException.Failed(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }
}
