/*
 * Tests ValidatorUtils.requestParVerify end to end, using AspectJ join points built for the dummy
 * methods below as woven code would build them. Only methods annotated VerifyObjPar are checked,
 * and a null join point yields null. Parameter messages are concatenated without any separator, in
 * parameter order. An entity's own fields are checked only when its parameter carries IsValidator.
 */
package com.miriza.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.miriza.annotation.IsNumber;
import com.miriza.annotation.IsValidator;
import com.miriza.annotation.NotEmpty;
import com.miriza.annotation.VerifyObjPar;

import java.lang.reflect.Modifier;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;

public class ValidatorUtilsTest {

    /** 自定义实体，类名含 com.miriza */
    public static class User {
        @NotEmpty(keyName="name") private String name;
        @IsNumber(keyName="age") private String age;
        User(String name, String age){ this.name=name; this.age=age; }
    }

    @VerifyObjPar
    public void register(@NotEmpty(keyName="code") String code, @IsNumber(keyName="count", min=1, max=5) String count){}
    public void plain(@NotEmpty(keyName="code") String code){}
    @VerifyObjPar
    public void checked(@IsValidator User user){}
    @VerifyObjPar
    public void unchecked(User user){}

    /** 与织入代码一样，用 aspectjrt 的 Factory 构造方法执行的切入点 */
    private String verify(String method, Class<?> type, Object... args) throws Exception {
        Factory f=new Factory("ValidatorUtilsTest.java", ValidatorUtilsTest.class);
        Class<?>[] types=new Class<?>[args.length];
        java.util.Arrays.fill(types, type);
        JoinPoint.StaticPart sjp=f.makeSJP(JoinPoint.METHOD_EXECUTION,
                f.makeMethodSig(Modifier.PUBLIC, method, ValidatorUtilsTest.class, types, new String[args.length], new Class<?>[0], void.class), 1);
        return new ValidatorUtils().requestParVerify(Factory.makeJP(sjp, this, this, args));
    }

    @Test
    public void verifiedMethodGivesMessagesInParameterOrder() throws Exception {
        assertEquals("code,该字段不可以为空count,该字段有效值范围是 最小值=1 最大值 = 5", verify("register", String.class, "", "9"));
        assertNull(verify("register", String.class, "a", "5"));
    }

    @Test
    public void unverifiedMethodAndNullJoinPointGiveNull() throws Exception {
        assertNull(verify("plain", String.class, ""));
        assertNull(new ValidatorUtils().requestParVerify(null));
    }

    @Test
    public void entityFieldsCheckedOnlyWithIsValidator() throws Exception {
        // Messages for fields inside one entity are comma-joined, name before age, unlike the
        // unseparated top-level messages.
        assertEquals("name,该字段不可以为空,age,请输入正确数字", verify("checked", User.class, new User("", "x")));
        assertNull(verify("unchecked", User.class, new User("", "x")));
    }
}
