/*
 * Plain holder for a job-site address, with coordinates kept as strings rather than numbers.
 */
package com.meldarex.copelandmobile.Models;

public class JobSiteAddressModel {


    public String placeId;
    public String name;
    public String formattedAddress;
    public String city;
    public String state;
    public String zipCode;
    public String latitude;
    public String longitude;
    public String country;
    /**
     * Assigns each argument to the field of the same name in order, with no validation or
     * trimming.
     */
    public  JobSiteAddressModel(String placeId , String name , String formattedAddress, String city, String state, String zipCode, String latitude, String longitude, String country){
         this.placeId=placeId;
         this.name=name;
         this.formattedAddress=formattedAddress;
         this.city=city;
         this.state=state;
         this.zipCode=zipCode;
         this.latitude=latitude;
         this.longitude=longitude;
         this.country=country;

    }
    /**
     * Leaves every field null, unlike ScannedCompressor, whose fields start as empty strings.
     */
    public JobSiteAddressModel(){

    }
}
