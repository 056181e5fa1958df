package com.welrevik.sdk

/**
 * Marker passed to a constructor to build a fake object with no native handle.
 */
object NoPointer
