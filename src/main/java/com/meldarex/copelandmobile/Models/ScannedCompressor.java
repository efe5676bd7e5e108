/*
 * Serializable record of one compressor scan and the user's location, passed as a single object.
 */
package com.meldarex.copelandmobile.Models;

import java.io.Serializable;

public class ScannedCompressor implements Serializable {

    /**
     * Every field starts as an empty string, so readers never see null unless one is set
     * explicitly.
     */
    public String userID = "";
    public String scanType = "";
    public String scannedModelNumber = "";
    public String modelNo = "";
    public String serialNo = "";
    public String searchType = "";
    /**
     * Kept as a string, not a boolean.
     */
    public String isCopeland = "";
    public String searchByFlag="";
    public  String city="";
    public  String state="";
    public  String country="";
    public  String countrycode="";
    public  String addressLines="";
    public  String zipcode="";
    public  String latitude="";
    public  String longitude="";
    /**
     * Preset to "android".
     */
    public String platformType = "android";
}
