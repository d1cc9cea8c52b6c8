/*
 * Marker annotation with no members, kept at runtime and allowed on fields, methods and
 * parameters.
 */
package com.dalrenex.marvin.map.osmdroid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface OsmDroid {
}
