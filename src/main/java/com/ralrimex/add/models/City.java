/*
 * Mutable city record with an id and two localized name strings, each read and written through
 * plain accessors.
 */
package com.ralrimex.add.models;

public class City {
    private long id;
    private String cityUa;
    private String cityRu;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCityUa() {
        return cityUa;
    }

    public void setCityUa(String cityUa) {
        this.cityUa = cityUa;
    }

    public String getCityRu() {
        return cityRu;
    }

    public void setCityRu(String cityRu) {
        this.cityRu = cityRu;
    }

    /**
     * Prints both names quoted, so a null name shows as 'null' rather than being left out.
     */
    @Override
    public String toString() {
        return "City{" +
                "id=" + id +
                ", cityUa='" + cityUa + '\'' +
                ", cityRu='" + cityRu + '\'' +
                '}';
    }
}
