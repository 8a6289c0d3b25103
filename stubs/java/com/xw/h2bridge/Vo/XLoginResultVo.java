package com.xw.h2bridge.Vo;

/**
 * Stand-in for the host bridge's login result: the user and session handed to the game.
 */
public class XLoginResultVo {
    private String userId;
    private String sessionId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
