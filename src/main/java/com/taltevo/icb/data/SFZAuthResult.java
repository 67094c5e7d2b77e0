package com.taltevo.icb.data;

/**
 * The answer to an uploaded ID card or driving licence photo: the name and ID number read from it.
 */
public class SFZAuthResult extends HttpResponse<SFZAuthResult.DataBean> {

    public static class DataBean {

        private String fullName;
        private String idCard;

        public String getFullName() {
            return fullName;
        }

        public String getIdCard() {
            return idCard;
        }
    }
}
