/*
 * Holds a person's name, card id and company as three text fields with plain getters and setters,
 * no validation and no toString.
 */
package com.evtalio.onecollection.bean;

public class PersonInfoBean {
    private String real_name;
    /**
     * card_Id keeps its mixed-case spelling in both accessors, so renaming the field also changes
     * the getter and setter names.
     */
    private String card_Id;
    private String company;

    public String getCard_Id() {
        return card_Id;
    }

    public String getCompany() {
        return company;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setCard_Id(String card_Id) {
        this.card_Id = card_Id;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
