package com.evnovio.petralex;

/**
 * Singleton offer utilities supporting the project
 */
public enum Utils
{
    INSTANCE;

    /**
     * Check boundaries for passed value and throw runtime error
     * if it isn't within allowed boundaries
     * @param min minimum allowed
     * @param max maximum allowed
     * @param value to check
     */
    public static void checkBoundsOrThrowError(double min, double max, double value)
    {
        if (value < min || value > max)
        {
            String errorMessage = "Value out of range [" + min + ".." + max + "]" +
                    ", value = " + value;

            throw new RuntimeException(errorMessage);
        }
    }

}
