/*
 * Carries one non-null id string; Kotlin rejects null at construction.
 */
package com.talnevel.dgj.entity.request

data class RemoveDepositBankCardRequest(
        val id: String
)
