package com.miriza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 长度注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.METHOD,ElementType.PARAMETER})
public @interface Length {

    /**keyName*/
    public String keyName() default "";
    /** 是否可以为空*/
    public boolean isNull()default true;
    /**长度最小值*/
    public int min() default 0;
    /**长度最大值*/
    public int max() default Integer.MAX_VALUE;
    
    
    
}
