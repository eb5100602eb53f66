// Stand-in for the Paradigm BotLib SDK (not served): who the visitor of the online service is.
package com.paradigm.botlib;

public class VisitorInfo {
    public String userId;
    public String userName;
    public String nickName;
    public String company;
    public String mail;
    public String phone;
    public String remarks;
}
