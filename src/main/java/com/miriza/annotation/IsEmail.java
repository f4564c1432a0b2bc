/*
 * Runtime-retained marker for values that must match the email pattern in value; keyName prefixes
 * its error messages.
 */
package com.miriza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 邮箱注解，整个值必须符合正则表达式
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.PARAMETER,ElementType.METHOD})
public @interface IsEmail {
    public String keyName() default "";
    /**是否可以为空*/
    public boolean isNull()default true;
    /**正则表达式格式，为空时不比较*/
    public String value() default  "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";
}
