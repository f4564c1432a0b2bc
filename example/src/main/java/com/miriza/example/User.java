/*
 * Holds four registration fields whose annotations describe their checks, to be read through
 * reflection. Only name has a getter.
 */
package com.miriza.example;

import com.miriza.annotation.IsEmail;
import com.miriza.annotation.IsPassword;
import com.miriza.annotation.IsPhone;
import com.miriza.annotation.NotEmpty;

/**
 * 自定义参数实体，其内部字段由 IsValidator 触发验证
 */
public class User {
    @NotEmpty(keyName="name")
    private String name;
    /**
     * With isNull=false, an empty email is reported as an error instead of skipping the check.
     */
    @IsEmail(keyName="email", isNull=false)
    private String email;
    @IsPhone(keyName="phone")
    private String phone;
    @IsPassword(keyName="password", isNull=false)
    private String password;

    public User(String name, String email, String phone, String password){
        this.name=name;
        this.email=email;
        this.phone=phone;
        this.password=password;
    }

    public String getName(){
        return name;
    }
}
