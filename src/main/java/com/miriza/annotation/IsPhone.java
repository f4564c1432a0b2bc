/*
 * Declares a phone-number pattern check; the default accepts eleven digits that start with 1
 * followed by 3, 4, 5, 7 or 8.
 */
package com.miriza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.PARAMETER,ElementType.METHOD})
public @interface IsPhone {
    // Prefixes the error text built by AnnotationHelpUtils.phone().
    public String keyName() default "";
    /**是否可以为空*/
    public boolean isNull()default true;
    /**正则表达式格式*/
    public String value() default  "^1(3|4|5|7|8)\\d{9}$";
}
