package com.talnevel.dgj.entity.response

/**
 * 一键迁移接口返回数据
 */

data class TransferTerminalResponse(
        //迁移结果0部分成功，1全部成功
        val migrationResult: String)
