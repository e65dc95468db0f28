package com.landalix.appbasic.bean;

public class ApiInviteLinkBean {
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
