package com.miriza.tools;

import com.miriza.annotation.IsValidator;
import com.miriza.annotation.VerifyObjPar;

import java.lang.reflect.Parameter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * 验证辅助类
 *    方法带有 @VerifyObjPar 注解时验证其参数；<br>
 *    参数类型属于 com.miriza 包时，仅在参数带有 @IsValidator 注解时验证其内部字段。<br>
相关注解内容{@link IsValidator}
                 {@link AnnotationHelpUtils}
 */
public class ValidatorUtils {

    
    /**
     * 验证切入点方法的参数
     * @param jp
     * @return 错误信息，无错误时为 null
     * @throws Exception
     */
    public String requestParVerify(JoinPoint jp) throws Exception{
        if(jp==null)
            return null;
        Object[] args=jp.getArgs();
        Parameter[] parameters = null;
        MethodSignature ms=(MethodSignature) jp.getSignature();//获取方法签名
        // Methods without VerifyObjPar are not validated at all.
        VerifyObjPar v=ms.getMethod().getAnnotation(VerifyObjPar.class);
        if(v==null)
            return null;
        parameters=ms.getMethod().getParameters();
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<parameters.length;i++){
            if(parameters[i]==null) continue;
            // Arguments whose runtime class name contains "com.miriza" are checked field by
            // field, and only when the parameter carries IsValidator. Otherwise they are skipped
            // entirely.
            if(parameters[i]!=null && args[i]!=null && args[i].getClass().getName().indexOf("com.miriza")>=0){
                IsValidator isv=parameters[i].getAnnotation(IsValidator.class);
                if(isv!=null)
                    sb.append(AnnotationHelpUtils.isObjAnntation(parameters[i], args[i]));
            }else
                sb.append(AnnotationHelpUtils.isAnntation(parameters[i], args[i]));
        }
        // When nothing was appended, the method returns null instead of "".
        if(sb!=null&& sb.length()>1)
            return sb.toString();
        return null;
    }
    
}
