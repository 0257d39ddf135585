/*
 * Holds five integer values, one per numbered function field.
 */
package com.evraria.module_user.entity

data class PayFreeTimeEntity(
    val function1: Int,
    val function2: Int,
    val function3: Int,
    val function4: Int,
    val function5: Int
)
