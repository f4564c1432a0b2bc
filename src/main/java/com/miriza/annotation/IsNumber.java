/*
 * Declares a check that a value is an unsigned digit string within inclusive min and max bounds,
 * enforced by AnnotationHelpUtils.number().
 */
package com.miriza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets getAnnotation on a Field or Parameter find this annotation.
 */
@Inherited
@Target({ElementType.FIELD,ElementType.PARAMETER,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface IsNumber {
    /**
     * 参数key 
     */
    public String keyName() default "";
    /**是否可以为空*/
    public boolean isNull() default true;
    /**最小值*/
    public int min() default 0;
    /**最大值*/
    public int max() default Integer.MAX_VALUE;
}
