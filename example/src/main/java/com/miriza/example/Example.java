/*
 * Runs a sample registration whose method parameters carry validation annotations. main builds a
 * User from the first four arguments and passes the next three as age, nickname and code. It
 * prints either the success text or the message of an IllegalArgumentException, such as the one
 * VerifyAspect throws when a check fails.
 */
package com.miriza.example;

import com.miriza.annotation.IsNumber;
import com.miriza.annotation.IsRegexp;
import com.miriza.annotation.IsValidator;
import com.miriza.annotation.Length;
import com.miriza.annotation.VerifyObjPar;

/**
 * 示例入口，参数顺序：name email phone password age nickname code
 */
public class Example {

    @VerifyObjPar
    public String register(@IsValidator User user,
                           @IsNumber(keyName="age", min=1, max=120) String age,
                           @Length(keyName="nickname", min=2, max=10) String nickname,
                           @IsRegexp(keyName="code", value="[A-Z]{3}", msg="请输入三个大写字母") String code){
        return "注册成功: "+user.getName()+" ("+nickname+")";
    }

    /**
     * Expects at least seven arguments. With fewer, the array access throws an exception that the
     * catch below does not handle.
     */
    public static void main(String[] a){
        try{
            System.out.println(new Example().register(new User(a[0], a[1], a[2], a[3]), a[4], a[5], a[6]));
        }catch(IllegalArgumentException e){
            System.out.println(e.getMessage());
        }
    }
}
