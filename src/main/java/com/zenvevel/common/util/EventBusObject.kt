package com.zenvevel.common.util

/**
 * A value posted on the event bus, wrapped so that subscribers can tell it apart from plain
 * numbers posted under other tags.
 */
data class EventBusObject<T>(val value: T)
