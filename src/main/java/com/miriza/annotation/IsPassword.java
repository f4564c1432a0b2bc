/*
 * Declares a pattern check on a value's string form, where keyName prefixes the error and msg
 * supplies the mismatch text.
 */
package com.miriza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read at runtime by AnnotationHelpUtils.password().
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.PARAMETER,ElementType.METHOD})
public @interface IsPassword {
    
        /*** 是否可以为空*/
        public boolean isNull()default true;
        /**正则表达式格式 */
        public String value() default  "[a-zA-Z0-9]{6,20}$";
        
        /**keyName */
        public String keyName() default "";
        
        /**msg */
        public String msg() default "不可为空，长度是6-20,可含字母和数字";

}
