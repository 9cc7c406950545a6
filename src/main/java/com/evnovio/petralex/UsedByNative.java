/*
 * Memberless marker annotation that can be placed on types and methods.
 */
package com.evnovio.petralex;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
public @interface UsedByNative {
}
