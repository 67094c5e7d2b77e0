package com.taltevo.icb.data;

/**
 * The newest version of the app: its version code (as text) and the address of its apk.
 */
public class UpMsgResult extends HttpResponse<UpMsgResult.DataBean> {

    public static class DataBean {

        private String appVersion;
        private String appDownLink;

        public String getAppVersion() {
            return appVersion;
        }

        public String getAppDownLink() {
            return appDownLink;
        }
    }
}
