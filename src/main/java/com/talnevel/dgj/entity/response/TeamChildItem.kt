package com.talnevel.dgj.entity.response

/**
 * 团队中的下级条目
 */
class TeamChildItem
