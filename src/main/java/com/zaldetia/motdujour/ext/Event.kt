package com.zaldetia.motdujour.ext

/**
 * Wraps a value so that the first getContentIfNotHandled call returns it and later calls return
 * null, while peekContent can read it any number of times.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled)
            null
        else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
