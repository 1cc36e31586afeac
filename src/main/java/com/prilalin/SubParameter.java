/*
 * Public-field data holder; both IDs start at 0, strings at null.
 */
package com.prilalin;

public class SubParameter {
    public String SubParameter;
    public String SubParameter_DESC;
    public String ImageName;
    public int ParameterID = 0;
    public int SubParameterID = 0;
}
