/*
 * Converts between the Chinese validity words and their codes, and between contact type codes and
 * their Chinese labels in both directions.
 */
package com.evtalio.onecollection.util;

/**
 * 有效状态与联系人类型的码值转换
 */

public class ValidityCodeMapper {

    public static String toValidityCode(String code) {
        String state;
        // A switch on a String throws NullPointerException when code is null.
        switch (code) {
            case "有效": // 1
                state = "1";break;
            case "无效": // -1
                state = "-1";break;
            default:
                // Any word other than the two listed, including the empty string, maps to "0".
                state = "0";break;
        }
        return state;
    }

    /**
     * 联系人类型码转换中文名称
     * @param type  类型码
     * @return      中文名称
     */
    public static String toContactTypeLabel(String type) {
        String textType;
        // Codes 1 to 3 and 100 are addresses, 10 to 12 are phones, and 20 to 22 are online
        // contacts. A null type throws NullPointerException.
        switch (type) {
            case "1":
                textType = "身份证住址";
                break;
            case "2":
                textType = "现住址";
                break;
            case "3":
                textType = "单位地址";
                break;
            case "100":
                textType = "其他地址";
                break;
            case "10":
                textType = "手机";
                break;
            case "11":
                textType = "家庭电话";
                break;
            case "12":
                textType = "单位电话";
                break;
            case "20":
                textType = "QQ";
                break;
            case "21":
                textType = "微信";
                break;
            case "22":
                textType = "邮箱";
                break;
            // Unknown codes give the empty string rather than null.
            default:
                textType = "";
        }
        return textType;
    }

    /**
     * The type code of an option word that the new contact info form offers; the reverse of
     * toContactTypeLabel, whose address word "现住址" the form writes "现住地址". Any other
     * word gives null.
     */
    public static String toContactTypeCode(String label) {
        // "身份证住址" has no case here, so toContactTypeCode(toContactTypeLabel("1")) is null. A null
        // label throws NullPointerException.
        switch (label) {
            case "现住地址":
                return "2";
            case "单位地址":
                return "3";
            case "其他地址":
                return "100";
            case "手机":
                return "10";
            case "家庭电话":
                return "11";
            case "单位电话":
                return "12";
            case "QQ":
                return "20";
            case "微信":
                return "21";
            case "邮箱":
                return "22";
            default:
                return null;
        }
    }
}
