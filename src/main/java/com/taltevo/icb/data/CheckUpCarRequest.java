package com.taltevo.icb.data;

import java.util.List;

/**
 * The check of a car before a trip: the trip's car usage id, a note, and the photos of the car.
 */
public class CheckUpCarRequest {

    private String token;
    private String carUsageId;
    private String content;
    private List<UploadModel.imageDataBen> images;

    public void setToken(String token) {
        this.token = token;
    }

    public String getCarUsageId() {
        return carUsageId;
    }

    public void setCarUsageId(String carUsageId) {
        this.carUsageId = carUsageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<UploadModel.imageDataBen> images) {
        this.images = images;
    }
}
