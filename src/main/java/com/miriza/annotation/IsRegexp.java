/*
 * Declares a check of a value against a pattern the user supplies, with msg used as the mismatch
 * text.
 */
package com.miriza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * With the default empty value, only the isNull rule is enforced.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.PARAMETER,ElementType.METHOD})
public @interface IsRegexp {
    /**参数key*/
    public String keyName() default "";
    /**是否允许为空*/
    public boolean isNull()default true;
    /**正则表达式*/
    public String value() default "";
    /**msg*/
    public String msg() default "请按照规则填数据";
    
    
}
