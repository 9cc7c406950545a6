/*
 * Keeps the app's custom permission name as a string constant, grouped under the nested permission
 * class.
 */
package com.evnovio.petralex;

public final class Manifest {
    public static final class permission {
        /**
         * For c2dm messages
         */
        public static final String C2D_MESSAGE="com.evnovio.petralex.permission.C2D_MESSAGE";
    }
}
