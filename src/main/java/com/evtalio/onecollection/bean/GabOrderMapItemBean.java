/*
 * Carries the same twelve string fields as GabOrderBean, as a separate plain holder with getters,
 * setters and a toString. It does not override equals or hashCode, so two instances with identical
 * fields are still different objects in comparisons and hash collections. It is not Serializable
 * either, so it cannot go through Java serialization as GabOrderBean can. No conversion or checks
 * happen on set or get.
 */
package com.evtalio.onecollection.bean;

public class GabOrderMapItemBean {

    /**
     * uuid : 订单ID，唯一标识
     * debtorId : 债务人id
     * address_type : 地址类型
     * address : 详细地址
     * distance : 距离
     * overdue_day : 逾期天数
     * name : 债务人姓名
     * should_refund_total : 应还总额
     * latitude : 纬度
     * longitude : 经度
     */

    private String uuid;
    private String debtorId;
    /**
     * gpsTime and recommendLevel are missing from the doc comment above but are stored and printed
     * like the rest.
     */
    private String gpsTime;
    private String address_type;
    private String address;
    private String distance;
    private String overdue_day;
    private String name;
    private String should_refund_total;
    private String latitude;
    /**
     * latitude and longitude are strings here too, so numeric use needs parsing by the caller.
     */
    private String longitude;
    private String recommendLevel;

    public String getAddress() {
        return address;
    }

    public String getAddress_type() {
        return address_type;
    }

    public String getDebtorId() {
        return debtorId;
    }

    public String getDistance() {
        return distance;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getOverdue_day() {
        return overdue_day;
    }

    public String getRecommendLevel() {
        return recommendLevel;
    }

    public String getShould_refund_total() {
        return should_refund_total;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_type(String address_type) {
        this.address_type = address_type;
    }

    public void setDebtorId(String debtorId) {
        this.debtorId = debtorId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOverdue_day(String overdue_day) {
        this.overdue_day = overdue_day;
    }

    public void setRecommendLevel(String recommendLevel) {
        this.recommendLevel = recommendLevel;
    }

    public void setShould_refund_total(String should_refund_total) {
        this.should_refund_total = should_refund_total;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // The class-name prefix is the only thing that tells this output apart from GabOrderBean's
        // otherwise identical layout.
        return "GabOrderMapItemBean{" +
                "uuid='" + uuid + '\'' +
                ", debtorId='" + debtorId + '\'' +
                ", gpsTime='" + gpsTime + '\'' +
                ", address_type='" + address_type + '\'' +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                ", overdue_day='" + overdue_day + '\'' +
                ", name='" + name + '\'' +
                ", should_refund_total='" + should_refund_total + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", recommendLevel='" + recommendLevel + '\'' +
                '}';
    }
}
