/*
 * Unit tests for the static checks in AnnotationHelpUtils. Each check is fed a reflected Parameter
 * of the dummy method rules, so it reads real annotations. Every assertion pins the exact returned
 * text, with null (or an empty string for isAnntation) meaning a pass. The tests cover inclusive
 * range bounds, how null and empty input depend on isNull, and which separator each message uses
 * after the key.
 */
package com.miriza.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.miriza.annotation.IsEmail;
import com.miriza.annotation.IsNumber;
import com.miriza.annotation.IsPassword;
import com.miriza.annotation.IsPhone;
import com.miriza.annotation.IsRegexp;
import com.miriza.annotation.Length;
import com.miriza.annotation.NotEmpty;
import com.miriza.annotation.VerifyObjPar;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

import org.junit.Test;

public class AnnotationHelpUtilsTest {

    /**
     * Never called; it exists only so p can reach its annotated parameters. They are indexed 0 to
     * 14 in declaration order, so reordering or inserting parameters shifts every index the tests
     * use.
     */
    @VerifyObjPar
    public void rules(
            @NotEmpty(keyName="k") String notEmpty,
            @NotEmpty(keyName="k", value="1") Object one,
            @Length(keyName="k", min=2, max=5) String length,
            @Length(keyName="k", isNull=false) String lengthRequired,
            @IsNumber(keyName="k", min=1, max=10) String number,
            @IsNumber(keyName="k", isNull=false) String numberRequired,
            @IsPhone(keyName="k") String phone,
            @IsPhone(keyName="k", isNull=false) String phoneRequired,
            @IsEmail(keyName="k") String email,
            @IsEmail(keyName="k", isNull=false) String emailRequired,
            @IsRegexp(keyName="k", value="[a-z]+", msg="m") String regexp,
            @IsRegexp(keyName="k", isNull=false) String regexpRequired,
            @IsPassword(keyName="k") String password,
            @IsPassword(keyName="k", isNull=false) String passwordRequired,
            @IsNumber(keyName="n") @Length(keyName="l", max=2) String two){}

    /**
     * Searches the public methods by name because the parameter list is too long to spell out for
     * getDeclaredMethod. Returns the i-th Parameter and throws if rules is renamed or not public.
     */
    private static Parameter p(int i) throws Exception {
        for (Method m : AnnotationHelpUtilsTest.class.getMethods())
            if (m.getName().equals("rules")) return m.getParameters()[i];
        throw new NoSuchMethodException("rules");
    }

    @Test
    public void isVerify() throws Exception {
        // rules carries VerifyObjPar; the private helper p does not, so it is reported as
        // unverified.
        assertTrue(AnnotationHelpUtils.isVerify((Method) p(0).getDeclaringExecutable()));
        assertFalse(AnnotationHelpUtils.isVerify(AnnotationHelpUtilsTest.class.getDeclaredMethod("p", int.class)));
    }

    @Test
    public void isAnntationJoinsMessagesInOrder() throws Exception {
        // Parameter 14 has two annotations. For "abc" both fail, and each key and message are
        // joined by commas in declaration order. For "12" both pass, and the result is an empty
        // string rather than null.
        assertEquals("n,请输入正确数字,l,该字段长度范围必须是0到2", AnnotationHelpUtils.isAnntation(p(14), "abc"));
        assertEquals("", AnnotationHelpUtils.isAnntation(p(14), "12"));
    }

    @Test
    public void notEmpty() throws Exception {
        assertEquals("k,该字段不可以为空", AnnotationHelpUtils.notEmpty(p(0), null));
        assertEquals("k,该字段不可以为空", AnnotationHelpUtils.notEmpty(p(0), ""));
        assertNull(AnnotationHelpUtils.notEmpty(p(0), "x"));
        // value="1" demands equality with 1. "2" fails, while the Integer 1 also passes, so a
        // non-String value that matches is accepted.
        assertEquals("k,该参数必须等于1", AnnotationHelpUtils.notEmpty(p(1), "2"));
        assertNull(AnnotationHelpUtils.notEmpty(p(1), 1));
    }

    @Test
    public void length() throws Exception {
        // With the default isNull, empty input skips the length test. The bounds 2 and 5 are both
        // inclusive: "a" and "abcdef" fail, while "ab" and "abcde" pass.
        assertNull(AnnotationHelpUtils.length(p(2), ""));
        assertEquals("k,该字段长度范围必须是2到5", AnnotationHelpUtils.length(p(2), "a"));
        assertNull(AnnotationHelpUtils.length(p(2), "ab"));
        assertNull(AnnotationHelpUtils.length(p(2), "abcde"));
        assertEquals("k,该字段长度范围必须是2到5", AnnotationHelpUtils.length(p(2), "abcdef"));
        // With isNull=false, null and empty both fail, and the message shows the default bounds 0
        // and Integer.MAX_VALUE.
        assertEquals("k,该字段长度范围必须是0到2147483647", AnnotationHelpUtils.length(p(3), null));
        assertEquals("k,该字段长度范围必须是0到2147483647", AnnotationHelpUtils.length(p(3), ""));
    }

    @Test
    public void isNumber() throws Exception {
        assertNull(AnnotationHelpUtils.isNumber(p(4), null));
        assertEquals("k,该字段不可为空", AnnotationHelpUtils.isNumber(p(5), ""));
        // "-1" is rejected as not a number before any range test. "0" and "11" reach the range
        // check and fail, while "1" and "10" pass, so both bounds are inclusive.
        assertEquals("k,请输入正确数字", AnnotationHelpUtils.isNumber(p(4), "-1"));
        assertEquals("k,该字段有效值范围是 最小值=1 最大值 = 10", AnnotationHelpUtils.isNumber(p(4), "0"));
        assertNull(AnnotationHelpUtils.isNumber(p(4), "1"));
        assertNull(AnnotationHelpUtils.isNumber(p(4), "10"));
        assertEquals("k,该字段有效值范围是 最小值=1 最大值 = 10", AnnotationHelpUtils.isNumber(p(4), "11"));
    }

    @Test
    public void isPhone() throws Exception {
        assertNull(AnnotationHelpUtils.isPhone(p(6), ""));
        // The empty-value message puts a colon after the key, unlike the comma in the format
        // message below.
        assertEquals("k:该字段不可为空", AnnotationHelpUtils.isPhone(p(7), ""));
        assertEquals("k,请输入正确手机号码", AnnotationHelpUtils.isPhone(p(6), "16012345678"));
        assertNull(AnnotationHelpUtils.isPhone(p(6), "13812345678"));
    }

    @Test
    public void isEmail() throws Exception {
        assertNull(AnnotationHelpUtils.isEmail(p(8), null));
        assertEquals("k,该邮箱不可为空", AnnotationHelpUtils.isEmail(p(9), ""));
        assertEquals("k,请输入正确邮箱电址", AnnotationHelpUtils.isEmail(p(8), "bob@"));
        assertNull(AnnotationHelpUtils.isEmail(p(8), "bob@example.com"));
    }

    @Test
    public void isRegexp() throws Exception {
        assertNull(AnnotationHelpUtils.isRegexp(p(10), ""));
        assertEquals("k,该字段不可为空", AnnotationHelpUtils.isRegexp(p(11), null));
        // The custom msg replaces the default text and follows the key after a colon.
        assertEquals("k:m", AnnotationHelpUtils.isRegexp(p(10), "ab1"));
        assertNull(AnnotationHelpUtils.isRegexp(p(10), "abc"));
        // With no pattern given, any non-null text passes.
        assertNull(AnnotationHelpUtils.isRegexp(p(11), "any 1"));
    }

    @Test
    public void isPassword() throws Exception {
        assertNull(AnnotationHelpUtils.isPassword(p(12), ""));
        assertEquals("k,密码不可为空", AnnotationHelpUtils.isPassword(p(13), null));
        // Five characters fails and six passes, matching the lower limit of 6 in the message.
        assertEquals("k,不可为空，长度是6-20,可含字母和数字", AnnotationHelpUtils.isPassword(p(12), "abc12"));
        assertNull(AnnotationHelpUtils.isPassword(p(12), "abc123"));
    }
}
