package com.evraria.lib_base.entity

/** EventBus payload: code tells the event, data and tag carry its values. */
data class EventEntity(val code: Int, val data: Any? = null, val tag: Any? = null)
