/*
 * Carries force_update and need_update flags, a tip text, a version string and a url, all as
 * strings. No rule ties the two flags together, so a caller must read both and handle null in
 * each. Getters and setters only store and return the values.
 */
package com.evtalio.onecollection.bean;

public class VersionBean {
    private String force_update;
    private String need_update;
    private String tip;
    private String version;
    private String url;

    public String getForce_update() {
        return force_update;
    }

    public String getNeed_update() {
        return need_update;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }


    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public void setNeed_update(String need_update) {
        this.need_update = need_update;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints need_update before force_update, the reverse of their field order.
        return "VersionBean{" +
                "need_update='" + need_update + '\'' +
                ", force_update='" + force_update + '\'' +
                ", tip='" + tip + '\'' +
                ", version='" + version + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
