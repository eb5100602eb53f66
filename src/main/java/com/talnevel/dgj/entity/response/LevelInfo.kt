package com.talnevel.dgj.entity.response

/**
 * 星级变更记录
 */
class LevelInfo
