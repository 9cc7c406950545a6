/*
 * Plain data carrier for a profile in the Petralex format, with each ear's frequency-to-value map
 * kept sorted by frequency in a TreeMap.
 */
package com.evnovio.belraro.models.profile;

import java.util.Map;
import java.util.TreeMap;

public class ProfileFromPetralex {
    public String name;
    public String deviceName;
    public String uuid;
    public String icon;
    public long dateCreate;

    public String headsetName = "0";
    public Map<Double, Double> frequencyValuesLeft = new TreeMap<Double, Double>();
    public Map<Double, Double> frequencyValuesRight = new TreeMap<Double, Double>();

}
