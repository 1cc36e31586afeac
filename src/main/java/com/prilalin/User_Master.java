/*
 * Public-field data holder; Radious starts as "", other strings null, numbers zero.
 */
package com.prilalin;

public class User_Master {
    public String CommonName;
    public String Image;
    public float Latitude;
    public float Longitude;
    public String Name;
    public int Year;
    public String Radious = "";
    public int ID = 0;
}
