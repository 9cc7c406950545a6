/*
 * Extends ProfileParams with per-ear arrays of eight values and with identity, naming, timing,
 * selection and device fields, but adds no behaviour of its own.
 */
package settings;

import com.evnovio.belraro.models.profile.ProfileParams;

public final class ProfileBuilder extends ProfileParams {
        /**
         * The threshold arrays are final, so their eight slots can change but the arrays cannot be
         * replaced; the Belraro arrays can be replaced.
         */
        public final double[] leftThresholds = new double[8];
        public final double[] rightThresholds = new double[8];
        public String uuid;
        public String name2;
        public long timestamp;
        public boolean selected = false;
        public double[] leftBelraro = new double[8];
        public double[] rightBelraro = new double[8];
        public boolean flagBelraro;
        public long dateCreate;
        public String deviceName;
}
