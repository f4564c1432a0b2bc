/*
 * Before any method annotated VerifyObjPar runs, asks ValidatorUtils to check the join point's
 * arguments. A non-null message is thrown as IllegalArgumentException, which stops the call; null
 * lets it proceed.
 */
package com.miriza.example;

import com.miriza.tools.ValidatorUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

/**
 * 切面：执行带有 VerifyObjPar 注解的方法前验证其参数，不合格时拒绝调用
 */
@Aspect
public class VerifyAspect {

    @Before("execution(@com.miriza.annotation.VerifyObjPar * *(..))")
    public void verify(JoinPoint jp) throws Exception{
        String msg=new ValidatorUtils().requestParVerify(jp);
        if(msg!=null)
            throw new IllegalArgumentException(msg);
    }
}
