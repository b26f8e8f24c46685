/*
 * Wraps a single collection_image_key string, with a getter, a setter and a toString that prints
 * it quoted, so a null key prints as 'null'.
 */
package com.evtalio.onecollection.bean;

public class ImageKeyBean {

    private String collection_image_key;

    public String getCollection_image_key() {
        return collection_image_key;
    }

    public void setCollection_image_key(String collection_image_key) {
        this.collection_image_key = collection_image_key;
    }

    @Override
    public String toString() {
        return "ImageKeyBean{" +
                "collection_image_key='" + collection_image_key + '\'' +
                '}';
    }
}
