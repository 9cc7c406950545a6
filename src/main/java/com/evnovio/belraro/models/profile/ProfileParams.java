/*
 * Input for Profile.createNewProfile; the arrays default to 8 zeros, the length its validation
 * requires.
 */
package com.evnovio.belraro.models.profile;

public class ProfileParams {
    public Profile.TestedEars testedEars;
    public double[] left = new double[8];
    public double[] right = new double[8];
    public String name;
    public int imageNumber;
}
