/*
 * Mutable holder pairing a country name with its number of drugs. Both values are set at
 * construction and can be replaced through setters. Neither value is validated, so either may be
 * null.
 */
package com.lorlanix.genericdrugs.model;

public class UserCountryInfo {
    private Long Number_Of_Drugs_In_Country;
    private String Country_Name;

    public UserCountryInfo(Long Number_Of_Drugs_In_Country, String Country_Name) {
        this.Number_Of_Drugs_In_Country = Number_Of_Drugs_In_Country;
        this.Country_Name = Country_Name;
    }

    public Long getNumber_Of_Drugs_In_Country() {
        return Number_Of_Drugs_In_Country;
    }

    public void setNumber_Of_Drugs_In_Country(Long number_Of_Drugs_In_Country) {
        this.Number_Of_Drugs_In_Country = number_Of_Drugs_In_Country;
    }

    public String getCountry_Name() {
        return Country_Name;
    }

    public void setCountry_Name(String country_Name) {
        this.Country_Name = country_Name;
    }
}
