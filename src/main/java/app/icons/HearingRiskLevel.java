/*
 * Turns per-frequency hearing thresholds into a risk level from 0 to 6 in the constructor. That
 * level then picks localized label and description strings from two string arrays, each of which
 * needs an entry for every level.
 */
package app.icons;

import android.content.Context;

import com.evnovio.petralex.R;

public final class HearingRiskLevel extends Object
{
    public static final double[] referenceThresholds = new double[]
            {                                    //реперные значения порогов слышимости по частотам
                -64.8,
                -73.9,
                -79.95,
                -81.44,
                -85.54,
                -90.0,
                -89.93,
                -71.6
            };

    /**
     * Levels 4, 5 and 6 count as high risk.
     */
    public boolean isHighRisk() {return (level > 3); }

    public int level = 0;

    public HearingRiskLevel(final double[] pTs)
    { //pTs - пороги слышимости по частотам

        int edges;

        double[] dif = new double[pTs.length];
        double[] wSigPos = new double[pTs.length];

        for (int k=0; k<pTs.length; k++)
        {
            // pTs needs seven or eight entries, since index 6 is read below and
            // referenceThresholds has eight. With the clamp and the next loop, each wSigPos is
            // minus how far the threshold lies above its reference, or 0 if it does not; a
            // threshold 30 above gives dif -60 and wSigPos -30.
            dif[k] = pTs[k] - referenceThresholds[k] + -90.0; //  отклонение от реперного значения, не ниже -90
            if (dif[k] < -90.0) {dif[k] = -90.0;}
        }

        for (int k=0; k<dif.length; k++)
        {
            wSigPos[k] = -90.0 - dif[k];
        }

        double signPos = Math.abs((wSigPos[2]+wSigPos[3]+wSigPos[4]+wSigPos[6])*0.25); // среднее по четырём частотам

        final double[] edgs = new double[] {15.0, 25.0, 40.0, 55.0, 70.0, 90.0, 300.0};
        final int[] posLev = new int[] {0, 1, 2, 3, 4, 5, 6};

        // первая граница, не меньшая среднего значения, задаёт уровень
        edges = 0;
        // Example: an average of 30 exceeds 15 and 25 and stops at 40, giving level 2, while
        // exactly 15 gives level 0.
        while ((edges < 7) && !(signPos <= edgs[edges])) {edges++;}
        level = posLev[edges];
    }

    public String getLevelLabel (final Context context) {
        String[] riskLabels = context.getResources().getStringArray(R.array.text_hearing_risk_labels);
        return riskLabels[level];
    }

    public String getLevelDescription (final Context context) {
        String[] riskDesc = context.getResources().getStringArray(R.array.text_hearing_risk_descriptions);
        return riskDesc[level];
    }

}
