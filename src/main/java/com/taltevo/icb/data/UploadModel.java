package com.taltevo.icb.data;

import java.util.List;

/**
 * The identity check a user sends: full name, ID card number and the photos, each an
 * {@link imageDataBen}.
 */
public class UploadModel {

    private String token;
    private String fullName;
    private String idcard;
    private List<imageDataBen> models;

    public void setToken(String token) {
        this.token = token;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setModels(List<imageDataBen> models) {
        this.models = models;
    }

    /**
     * One uploaded photo: its kind (type), its file name and the picture as Base64 text.
     */
    public static class imageDataBen {

        private String type;
        private String fileName;
        private String picture;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }
    }
}
