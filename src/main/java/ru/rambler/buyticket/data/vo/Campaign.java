/*
 * Holds a promotional campaign's title, subtitle and code, set through the nested builder. The
 * subtitle is exposed as the description.
 */
package ru.rambler.buyticket.data.vo;

import java.io.Serializable;

public class Campaign implements Serializable {

    private static final long serialVersionUID = 1666852169370843003L;

    private String title;
    private String subtitle;
    private String code;

    public String getCode() {
        return code;
    }

    /**
     * Returns the subtitle field, so the text given to setSubtitle is what callers see here.
     */
    public String getDescription() {
        return subtitle;
    }

    public static class CampaignBuilder {

        private Campaign campaign;

        public CampaignBuilder() {
            this.campaign = new Campaign();
        }

        public CampaignBuilder setTitle(String title) {
            campaign.title = title;
            return this;
        }

        public CampaignBuilder setSubtitle(String subtitle) {
            campaign.subtitle = subtitle;
            return this;
        }

        public CampaignBuilder setCode(String code) {
            campaign.code = code;
            return this;
        }

        /**
         * Returns the same Campaign on every call, so any later setter call changes every
         * reference already handed out.
         */
        public Campaign build() {
            return campaign;
        }
    }
}
