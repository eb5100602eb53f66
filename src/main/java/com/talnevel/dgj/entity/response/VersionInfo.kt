package com.talnevel.dgj.entity.response

/**
 * 获取版本信息
 */
data class VersionInfo(
        //下载地址
        val downLoadUrl: String?,
        //是否强制更新
        val state: String,
        //版本号
        val phoneVersion: String,
        //升级内容
        val versionDetail: String?
)
