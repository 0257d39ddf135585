/*
 * Event-bus payload: an integer code, plus optional untyped data and tag.
 */
package com.evraria.module_user.entity

data class UserEventBusEntity(var code: Int, var data: Any? = null, var tag: Any? = null)
