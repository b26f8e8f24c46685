package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * An image attached to a collection record, by its stored key or URL.
 */
public class ImageInfoBean implements Serializable {

    private String img;

    public String getImg() {
        return img;
    }
}
