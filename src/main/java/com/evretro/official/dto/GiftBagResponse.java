/*
 * Gift-bag reply whose list is kept in the private field ddd and reached through getGiftInfo and
 * setGiftInfo. Each GiftInfo exposes title, content, amount, id and hasReceive through getters,
 * and amount is the only one of them with a setter.
 */
package com.evretro.official.dto;

import android.support.annotation.Keep;

import java.util.List;

public class GiftBagResponse extends BaseResponse {

    @Keep()
    private List<GiftInfo> ddd;

    public List<GiftInfo> getGiftInfo() {
        return ddd;
    }

    public void setGiftInfo(List<GiftInfo> gifts) {
        this.ddd = gifts;
    }

    public static class GiftInfo {

        @Keep()
        private String title;

        @Keep()
        private String content;

        @Keep()
        private int amount;

        @Keep()
        private int id;

        @Keep()
        private int hasReceive;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getId() {
            return id;
        }

        public int getHasReceive() {
            return hasReceive;
        }

    }
}
