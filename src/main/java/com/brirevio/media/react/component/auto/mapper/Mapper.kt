package com.brirevio.media.react.component.auto.mapper

/**
 * Maps an entity of one type to another.
 *
 * @param T source type.
 * @param V result type.
 */
internal interface Mapper<T, V> {
    /**
     * Implementations here are stateless objects, so one instance can be shared across calls.
     */
    fun map(item: T): V
}
