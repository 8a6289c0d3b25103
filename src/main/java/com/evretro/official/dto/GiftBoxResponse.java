/*
 * Storage-box reply holding a list of GiftBoxListBean entries, each with a code, a title and a
 * content that can only be read through getters.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

import java.util.List;

public class GiftBoxResponse extends BaseResponse {

    @Keep()
    private List<GiftBoxListBean> GiftBoxList;

    public List<GiftBoxListBean> getGiftBoxList() {
        return GiftBoxList;
    }

    public void setGiftBoxList(List<GiftBoxListBean> GiftBoxList) {
        this.GiftBoxList = GiftBoxList;
    }

    public static class GiftBoxListBean {

        @Keep()
        private String code;
        @Keep()
        private String title;
        @Keep()
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCode() {
            return code;
        }
    }
}
