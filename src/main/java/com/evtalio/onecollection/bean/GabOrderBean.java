/*
 * Holds one order entry: the debtor's identity, an address with its type, distance, overdue days,
 * the amount owed, a latitude/longitude pair, a last-location time and a recommend level, all kept
 * as strings. Getters and setters store and return values without parsing or checks, so any
 * numeric use of distance, overdue_day, should_refund_total or the coordinates needs the caller to
 * convert them. equals and hashCode both cover all twelve fields, so two instances match only when
 * every field matches, with two nulls counting as equal. Implementing Serializable lets instances
 * go through standard Java serialization.
 */
package com.evtalio.onecollection.bean;

import java.io.Serializable;

/**
 * Instances are mutable and hash by content, so changing any field after putting an instance in a
 * HashSet or using it as a HashMap key changes its hash and the collection will no longer find it.
 */
public class GabOrderBean implements Serializable{
    

    /**
     * uuid : 订单ID，唯一标识
     * debtorId : 债务人id
     * gpsTime: 最后定位时间
     * address_type : 地址类型
     * address : 详细地址
     * distance : 距离
     * overdue_day : 逾期天数
     * name : 债务人姓名
     * should_refund_total : 应还总额
     * latitude :	纬度
     * longitude	:	经度
     * recommendLevel	:	推荐级别
     */

    private String uuid;
    private String debtorId;
    /**
     * gpsTime and recommendLevel are not in the doc comment above, but they take part in equals,
     * hashCode and toString like every other field.
     */
    private String gpsTime;
    private String address_type;
    private String address;
    private String distance;
    private String overdue_day;
    private String name;
    private String should_refund_total;
    /**
     * Coordinates are strings, so "30.5" and "30.50" are different values for equals and hashCode
     * even though they parse to the same number.
     */
    private String latitude;
    private String longitude;
    private String recommendLevel;

    /**
     * The getClass comparison means a subclass instance never equals a GabOrderBean, even when
     * every field matches; after that, fields are compared one by one and the first mismatch
     * returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GabOrderBean that = (GabOrderBean) o;

        // Each check follows the same null-safe pattern: if this side is non-null, use
        // String.equals; otherwise the other side must also be null.
        if (uuid != null ? !uuid.equals(that.uuid) : that.uuid != null) return false;
        if (debtorId != null ? !debtorId.equals(that.debtorId) : that.debtorId != null)
            return false;
        if (gpsTime != null ? !gpsTime.equals(that.gpsTime) : that.gpsTime != null)
            return false;
        if (address_type != null ? !address_type.equals(that.address_type) : that.address_type != null)
            return false;
        if (address != null ? !address.equals(that.address) : that.address != null)
            return false;
        if (distance != null ? !distance.equals(that.distance) : that.distance != null)
            return false;
        if (overdue_day != null ? !overdue_day.equals(that.overdue_day) : that.overdue_day != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (should_refund_total != null ? !should_refund_total.equals(that.should_refund_total) : that.should_refund_total != null)
            return false;
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
            return false;
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
            return false;
        // The last field's comparison is returned directly, so reaching this line means the eleven
        // earlier fields already matched.
        return recommendLevel != null ? recommendLevel.equals(that.recommendLevel) : that.recommendLevel == null;

    }

    /**
     * Must stay in step with equals: any field added to or removed from one must be handled the
     * same way in the other, or equal objects could hash differently.
     */
    @Override
    public int hashCode() {
        // A null field contributes 0; with every field null the result is 0.
        int result = uuid != null ? uuid.hashCode() : 0;
        // Each step multiplies the running value by 31 and adds the next field's hash, wrapping on
        // int overflow; if only uuid is set, the result is uuid.hashCode() times 31 eleven times.
        result = 31 * result + (debtorId != null ? debtorId.hashCode() : 0);
        result = 31 * result + (gpsTime != null ? gpsTime.hashCode() : 0);
        result = 31 * result + (address_type != null ? address_type.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (overdue_day != null ? overdue_day.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (should_refund_total != null ? should_refund_total.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (recommendLevel != null ? recommendLevel.hashCode() : 0);
        return result;
    }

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
        // A null field prints as 'null' inside the quotes, so it cannot be told apart from a field
        // holding the text "null".
        return "GabOrderBean{" +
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
