/*
 * Holds one ad unit entry that Gson builds from JSON. Each field is bound to a differently named
 * JSON key through @SerializedName, and the getters and setters read and replace the three values.
 */
package com.valriria.file.video.photo.recovery.ads;

import com.google.gson.annotations.SerializedName;

public class AdsModel {

    public AdsModel(int id, String name, String ads_id) {
        this.id = id;
        this.name = name;
        this.ads_id = ads_id;
    }

    public String getAds_id() {
        return ads_id;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("unit_name")
    String name;

    @SerializedName("unit_id")
    String ads_id;

    /**
     * Filled from the unit_order key, so it carries the entry's order value.
     */
    @SerializedName("unit_order")
    int id;

}
