// Stand-in for an AppMetrica internal (com.yandex.android:mobmetricalib): a cell's details.
package com.yandex.metrica.impl.ob;

public final class sm {
    private final Integer signalStrength, countryCode, operatorId, lac, cellId;
    private final String operatorName, networkType;

    public sm(Integer signalStrength, Integer countryCode, Integer operatorId, Integer lac, Integer cellId,
            String operatorName, String networkType) {
        this.signalStrength = signalStrength;
        this.countryCode = countryCode;
        this.operatorId = operatorId;
        this.lac = lac;
        this.cellId = cellId;
        this.operatorName = operatorName;
        this.networkType = networkType;
    }

    public Integer a() {
        return signalStrength;
    }

    public Integer b() {
        return countryCode;
    }

    public Integer c() {
        return operatorId;
    }

    public Integer d() {
        return lac;
    }

    public Integer e() {
        return cellId;
    }

    public String f() {
        return operatorName;
    }

    public String g() {
        return networkType;
    }
}
