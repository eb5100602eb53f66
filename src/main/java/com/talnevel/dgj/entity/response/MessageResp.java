/*
 * Mutable holder for three string fields of a message response, with plain getters and setters;
 * nothing is validated, so any field stays null until it is set.
 */
package com.talnevel.dgj.entity.response;

public class MessageResp {

    private String tgbFlag;

    private String tagentID;

    private String content;

    public String getContent() {
        return content;
    }

    public String getTagentID() {
        return tagentID;
    }

    public String getTgbFlag() {
        return tgbFlag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTagentID(String tagentID) {
        this.tagentID = tagentID;
    }

    public void setTgbFlag(String tgbFlag) {
        this.tgbFlag = tgbFlag;
    }
}
