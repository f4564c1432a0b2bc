package com.miriza.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 嵌套注解标示，不可单独使用  必须将该注解与 {@link VerifyObjPar} 一起使用
 * <p>：自定义注解标签，当方法带有 VerifyObjPar 注解时，自动验证有 IsValidator 注解修饰的自定义参数实体的内部字段。</p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD,ElementType.PARAMETER,ElementType.METHOD})
public @interface IsValidator {

}
