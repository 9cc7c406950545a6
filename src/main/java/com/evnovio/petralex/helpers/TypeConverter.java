/*
 * Converts a value to the type named by a simple class name ("String", "int"/"Integer", "Double",
 * "Boolean") by dispatching on the target name and then on the value's runtime simple class name.
 * Unsupported pairs return null, while some pairs throw.
 */
package com.evnovio.petralex.helpers;

public class TypeConverter {
    /**
     * A null target returns null. The value must be non-null, because its class is read before any
     * check.
     */
    public static Object convert(String to, Object value){
        if (to == null) return null;
        // This is the runtime simple name of the value's class, such as "Integer" for a boxed int.
        String from = value.getClass().getSimpleName();
        Object result = null;
        boolean ok = true;
        if (to.equals("String")){
            if (from.equals("String")){
                result = value;
            } else if (from.equals("int") || from.equals("Integer")) {
                result = String.valueOf(value);
            } else if (from.equals("Double")) {
                result = String.valueOf(value);
            } else if (from.equals("boolean")) {
                result = String.valueOf(value);
            } else if (from.equals("Boolean")) {
                result = String.valueOf(value);
            } else {
                ok = false;
            }
        } else if (to.equals("int") || to.equals("Integer")) {
            if (from.equals("String")){
                // A non-numeric string such as "abc" throws NumberFormatException rather than
                // returning null.
                result = Integer.valueOf((String)value);
            } else if (from.equals("int") || from.equals("Integer")) {
                result = value;
            } else if (from.equals("Double")) {
                // intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
                result = ((Double)value).intValue();
            } else if (from.equals("boolean")){
                result = (Boolean)value ? 1 : 0;
            } else if (from.equals("Boolean")) {
                result = (Boolean)value ? 1 : 0;
            } else {
                ok = false;
            }
        } else if (to.equals("Double")) {
            if (from.equals("String")){
                // A string that cannot be parsed throws NumberFormatException.
                result = Double.parseDouble((String) value);
            } else if (from.equals("int") || from.equals("Integer")) {
                result = ((Integer) value).doubleValue();
            } else if (from.equals("Double")) {
                result = value;
            } else if (from.equals("boolean")){
                throw new IllegalArgumentException();
            } else {
                ok = false;
            }
        } else if (to.equals("Boolean")) {
            if (from.equals("String")){
                // Boolean.valueOf is true only for "true" ignoring case, so "yes" gives false.
                result = Boolean.valueOf((String)value);
            } else if (from.equals("int") || from.equals("Integer")) {
                // Any non-zero integer maps to true, so 5 gives true and 0 gives false.
                result = ((Integer)value==0) ? false : true;
            } else if (from.equals("Double")) {
                // A Double has no Boolean conversion and throws instead of returning null.
                throw new IllegalArgumentException();
            } else if (from.equals("boolean")){
                result = value;
            } else if (from.equals("Boolean")) {
                result = value;
            } else {
                ok = false;
            }
        } else {
            ok = false;
        }

        // The ok flag separates an unsupported pair, which returns null, from a conversion that
        // succeeded.
        if (ok){
            return result;
        } else {
            return null;
        }
    }
}
