/*
 * Contract for objects whose native resource is released explicitly through destroy.
 */
package com.welrevik.sdk

/**
 * An object that holds a native resource, released by destroy.
 */
interface Disposable {
    fun destroy()
}
