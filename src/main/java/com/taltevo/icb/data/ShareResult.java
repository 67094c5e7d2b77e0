package com.taltevo.icb.data;

/**
 * The user's invitation: the invite code, the link to share with its title, text and picture, and
 * the coupon amounts the invited friend and the user receive.
 */
public class ShareResult extends HttpResponse<ShareResult.DataBean> {

    public static class DataBean {

        private String code;
        private String link;
        private String title;
        private String content;
        private String picture;
        private double invitedAmount;
        private double inviteeAmount;

        public String getCode() {
            return code;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPicture() {
            return picture;
        }

        public double getInvitedAmount() {
            return invitedAmount;
        }

        public double getInviteeAmount() {
            return inviteeAmount;
        }
    }
}
