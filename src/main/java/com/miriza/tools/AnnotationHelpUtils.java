/*
 * Checks values against the validation annotations on a method parameter, or on the fields of a
 * parameter's type, and returns error text instead of throwing. isAnntation handles one parameter,
 * and isObjAnntation walks the declared fields of the parameter's type. Both pass through
 * anntationTools, which runs seven per-annotation checks in a fixed order and joins their messages
 * with commas. Each check reads its annotation by reflection and returns null when the annotation
 * is absent or the value passes. Otherwise it returns the annotation's keyName followed by a
 * message. No state is kept between calls.
 */
package com.miriza.tools;

import com.miriza.annotation.IsEmail;
import com.miriza.annotation.IsNumber;
import com.miriza.annotation.IsPassword;
import com.miriza.annotation.IsPhone;
import com.miriza.annotation.IsRegexp;
import com.miriza.annotation.Length;
import com.miriza.annotation.NotEmpty;
import com.miriza.annotation.VerifyObjPar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/***
 * 注解辅助验证类
 *  isNull 
            如果为true  参数可以为空，但是如果不为空，则会对内部进行验证<br/>
                 如果=false 参数不可以为空  否则返回异常<br/>
 *                根据 {@link ValidatorUtils}进行使用
 */
public class AnnotationHelpUtils {

    
    /**
     * 判断该方法是否需要被验证
     * @param m：方法反射实体
     * @return 方法带有 VerifyObjPar 注解时为 true
     */
    public static boolean isVerify(Method m){
        // Only the presence of VerifyObjPar matters; it has no attributes to read.
        VerifyObjPar verify= m.getAnnotation(VerifyObjPar.class);
        if(verify !=null)
            return true;
        return false;
    }
    
    /**
     * 验证参数是否合格（自定义实体）
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为空字符串
     * @throws Exception 
     */
    public static String isObjAnntation(Parameter m,Object args) throws Exception{
        // Collects one entry per failing field; passing fields add nothing, so a fully valid
        // object yields an empty string.
        StringBuilder sb=new StringBuilder();
        // Fields come from the declared parameter type, not args.getClass(), and getDeclaredFields
        // excludes superclass fields, so inherited or subclass-only fields are not examined.
        Class<?> type=m.getType();
        Field[] fs=type.getDeclaredFields();
        String msg=null;
        for (Field field : fs) {
            // Required to read private fields; otherwise field.get throws IllegalAccessException,
            // which leaves through the throws clause.
            field.setAccessible(true);
            System.out.println("getName:"+field.getName());
            // field.get reads the instance value from args, so args must be non-null for instance
            // fields; ValidatorUtils calls this only with a non-null argument.
            msg=anntationTools(field, field.get(args));
            // anntationTools returns a string, possibly empty, so its length is what separates a
            // passing field from a failing one.
            if(msg.length()!=0){
                sb.append(msg).append(",");
            }
        }
        if(sb.length()>0){
            // Drops the comma left after the last entry; e.g. failing fields giving "a" and "b"
            // build "a,b," and return "a,b".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
    
    /**
     * 验证参数规则
     * @param am：字段或参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为空字符串
     */
    private static String anntationTools(Object am,Object args){
        StringBuilder sb=new StringBuilder();
        String emailMsg=null,numberMsg=null,phoneMsg=null,regexpMsg=null,lengthMsg=null,notEmptyMsg=null,passwordMsg=null;
        // Exact class test: anything that is not a Field is cast to Parameter, so any other
        // reflective type raises ClassCastException.
        if(am.getClass().equals(Field.class)){
            emailMsg=AnnotationHelpUtils.isEmail((Field)am, args);
            numberMsg=AnnotationHelpUtils.isNumber((Field)am, args);
            phoneMsg=AnnotationHelpUtils.isPhone((Field)am, args);
            regexpMsg=AnnotationHelpUtils.isRegexp((Field)am, args);
            lengthMsg=AnnotationHelpUtils.length((Field)am, args);
            notEmptyMsg=AnnotationHelpUtils.notEmpty((Field)am, args);
            passwordMsg=AnnotationHelpUtils.isPassword((Field)am, args);
        }
        else{
            emailMsg=AnnotationHelpUtils.isEmail((Parameter)am, args);
            numberMsg=AnnotationHelpUtils.isNumber((Parameter)am, args);
            phoneMsg=AnnotationHelpUtils.isPhone((Parameter)am, args);
            regexpMsg=AnnotationHelpUtils.isRegexp((Parameter)am, args);
            lengthMsg=AnnotationHelpUtils.length((Parameter)am, args);
            notEmptyMsg=AnnotationHelpUtils.notEmpty((Parameter)am, args);
            passwordMsg=AnnotationHelpUtils.isPassword((Parameter)am, args);
        }
        // The order email, number, phone, regexp, length, notEmpty, password fixes the order of
        // messages, and each non-null message gets a trailing comma.
        sb.append(emailMsg==null ?"":emailMsg+",");
        sb.append(numberMsg==null ?"":numberMsg+",");
        sb.append(phoneMsg==null ?"":phoneMsg+",");
        sb.append(regexpMsg==null ?"":regexpMsg+",");
        sb.append(lengthMsg==null ?"":lengthMsg+",");
        sb.append(notEmptyMsg==null ?"":notEmptyMsg+",");
        sb.append(passwordMsg==null ?"":passwordMsg+",");
        // Removes the final comma; e.g. a single length failure builds "msg," and returns "msg".
        if(sb.length()>0){
            sb.deleteCharAt(sb.length() - 1);
        }
        // When every check passes, the result is "" rather than null.
        return sb.toString().trim();
    }
    
    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为空字符串
     */
    public static String isAnntation(Parameter m,Object args){
        // Returns "" rather than null on success; ValidatorUtils appends the result directly.
        return  anntationTools(m, args).trim();
    }

    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    public static String isPassword(Parameter m,Object args){
        // getAnnotation gives null when IsPassword is absent, and password() then falls through to
        // its last branch and returns null.
        IsPassword ea=m.getAnnotation(IsPassword.class);
        return password(ea, args);    
    }
    /**
     * 验证参数是否合格（自定义实体）
     * @param m：字段反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    private static String isPassword(Field m,Object args){
        IsPassword ea=m.getAnnotation(IsPassword.class);
        return password(ea, args);    
    }
    private static String password(IsPassword ea,Object args){
        // Empty means null or a toString() of length 0; with isNull true, an empty value passes
        // without the pattern being tried.
        if(ea!=null && ea.isNull() && (args==null || args.toString().length()==0)){//可以为空并且数值为空
            return null;
        }else if(ea!=null && !ea.isNull() && (args==null || args.toString().length()==0)){//不可以为空并且数值为空
            // With isNull false, an empty value fails with a fixed message instead of msg().
            return ea.keyName()+","+"密码不可为空";
        }else if(ea!=null && args!=null && (args.toString().length()>0 && !ea.value().equals(""))){
            // The pattern is compiled on every call. matches() needs the whole string to match, so
            // with the default pattern "abc12" (5 chars) fails and "abc123" passes.
            Pattern p=Pattern.compile(ea.value());
            Matcher m=p.matcher(args.toString());
            return m.matches() ? null:ea.keyName()+","+ea.msg();
        }else
            return null;
    }
    
    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    public static String isEmail(Parameter m,Object args){
        IsEmail ea=m.getAnnotation(IsEmail.class);
        return email(ea, args);
    }
    /**
     * 验证参数是否合格（自定义实体）
     * @param m：字段反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    private static String isEmail(Field m,Object args){
        IsEmail ea=m.getAnnotation(IsEmail.class);
        return email(ea, args);

    }
    /**
     * Same branch layout as password(); the pattern and the isNull flag come from IsEmail, and a
     * mismatch returns a fixed message.
     */
    private static String email(IsEmail ea,Object args){
        if(ea!=null && ea.isNull() && (args==null || args.toString().length()==0)){//可以为空并且数值为空
            return null;
        }else if(ea!=null && !ea.isNull() && (args==null || args.toString().length()==0)){//不可以为空并且数值为空
            return ea.keyName()+","+"该邮箱不可为空";
        }else if(ea!=null && args!=null && (args.toString().length()>0 && !ea.value().equals(""))){
            Pattern p=Pattern.compile(ea.value());
            Matcher m=p.matcher(args.toString());
            if(!m.matches()){
               return ea.keyName()+","+"请输入正确邮箱电址";
            }
        }
        return null;
    }
    
    
    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    public static String isNumber(Parameter m,Object args){
        IsNumber in=m.getAnnotation(IsNumber.class);
        return number(in, args);    
    }
    /**
     * 验证参数是否合格（自定义实体）
     * @param m：字段反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    private static String isNumber(Field m,Object args){
        IsNumber in=m.getAnnotation(IsNumber.class);
        return  number(in, args);    
    }
    private static String number(IsNumber in,Object args){
        if(in!=null && in.isNull() && (args==null || args.toString().length()==0)){//可以为空并且数值为空
            return null;
        }else if(in!=null && !in.isNull() && (args==null || args.toString().length()==0)){//不可以为空并且数值为空
            return in.keyName()+","+"该字段不可为空";
        }else if(in!=null && args!=null && (args.toString().length()>0)){
            // Only unsigned digit strings get past this point: "-5", "3.5" or " 7" fail with the
            // number message before any range test.
            Pattern p=Pattern.compile("^[0-9]+$");
            Matcher m=p.matcher(args.toString());
            if(!m.matches()){
               return in.keyName()+","+"请输入正确数字";
            }else{
                // Parsing as Double accepts digit strings beyond int range, and the int bounds
                // widen to double for the comparison; e.g. with min 1 and max 120, "150" and "0"
                // fail with the range message and "120" passes.
                Double value=Double.valueOf(args.toString());
                if(in.min()<=value && in.max()>=value){
                    return null;
                }else{
                    return in.keyName()+","+"该字段有效值范围是 最小值="+in.min()+" 最大值 = "+in.max();
                }
            }
        }else
            return null;
    }
    
    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    public static String isPhone(Parameter m,Object args){
        IsPhone ip=m.getAnnotation(IsPhone.class);
        return phone(ip, args);
    }
    /**
     * 验证参数是否合格（自定义实体）
     * @param m：字段反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    private static String isPhone(Field m,Object args){
        IsPhone ip=m.getAnnotation(IsPhone.class);
        return  phone(ip, args);
    }
    private static String phone(IsPhone ip,Object args){
     if(ip!=null && ip.isNull() && (args==null || args.toString().length()==0)){//可以为空并且数值为空
         return null;
     }else if(ip!=null && !ip.isNull() && (args==null || args.toString().length()==0)){//不可以为空并且数值为空
         // This branch joins keyName with ':', while the mismatch branch below uses ','.
         return ip.keyName()+":"+"该字段不可为空";
     }else if(ip!=null && !ip.value().equals("")){
         Pattern p=Pattern.compile(ip.value());
         // With the default pattern, "13812345678" passes and "12345678901" fails.
         Matcher m=p.matcher(args.toString());
         return m.matches() ? null:ip.keyName()+","+"请输入正确手机号码";
     }
     else
         return null;    
    } 
    
    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    public static String isRegexp(Parameter m,Object args){
        IsRegexp ir=m.getAnnotation(IsRegexp.class);
        return regexp(ir, args);    
    }
    private static String isRegexp(Field m,Object args){
        IsRegexp ir=m.getAnnotation(IsRegexp.class);
        return  regexp(ir, args);    
    }
    private static String regexp(IsRegexp ir,Object args){
        if(ir!=null && ir.isNull() && (args==null || args.toString().length()==0)){//可以为空并且数值为空
            return null;
        }else if(ir!=null && !ir.isNull() && (args==null || args.toString().length()==0)){//不可以为空并且数值为空
            return ir.keyName()+","+"该字段不可为空";
        }else if(ir!=null && args!=null && (!ir.value().equals(""))){
            Pattern p=Pattern.compile(ir.value());
            Matcher m=p.matcher(args.toString());
            if(!m.matches()){
               // The mismatch message joins keyName and msg() with ':'.
               return ir.keyName()+":"+ir.msg();
            }else{
                return null;
            }
        }
        return null;
    }
    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    public static String length(Parameter m,Object args){
        Length ln=m.getAnnotation(Length.class);
        // Returning early here means length(Length, Object) is only reached with a non-null
        // annotation.
        if(ln==null) return null;
        return length(ln, args);
    }
    private static String length(Field m,Object args){
        Length ln=m.getAnnotation(Length.class);
        if(ln==null) return null;
        return  length(ln, args);    
    }
    private static String length(Length ln,Object args){
        if(ln!=null && ln.isNull() && (args==null || args.toString().equals(""))){//可以为空并且数值为空
            return null;
        }else if(ln!=null && !ln.isNull() && (args==null || args.toString().equals(""))){//不可以为空并且数值为空
            // An empty value with isNull false reports the allowed range, not a separate empty
            // message.
            return ln.keyName()+","+"该字段长度范围必须是"+ln.min()+"到"+ln.max();
        }else if(ln!=null && args!=null){
               // Length counts the UTF-16 chars of toString(); e.g. with min 2 and max 4, "ab" and
               // "abcd" pass while "a" and "abcde" fail, and an Integer 12345 counts as 5.
               if(ln.min()<=args.toString().length() && ln.max()>=args.toString().length()){
                   return null;
               }else{
                   return ln.keyName()+","+"该字段长度范围必须是"+ln.min()+"到"+ln.max();
               }
        }
        return null;
    }
    /**
     * 验证参数是否合格
     * @param m：参数反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    public static String notEmpty(Parameter m,Object args){
        NotEmpty ne=m.getAnnotation(NotEmpty.class);
        // Returning early keeps notEmpty(NotEmpty, Object) from reading a null annotation.
        if(ne==null) return null;
        return notEmpty(ne, args); 
    }
    /**
     * 验证参数是否合格（自定义实体）
     * @param m：字段反射实体
     * @param args：对象实体
     * @return 错误信息，合格时为 null
     */
    private static String notEmpty(Field m,Object args){
        NotEmpty ne=m.getAnnotation(NotEmpty.class);
        if(ne==null) return null;
        return notEmpty(ne, args);    
    }
    private static String notEmpty(NotEmpty ne,Object args){
        // Unlike the other checks, there is no isNull switch, so a null or empty value always
        // fails.
        if(ne!=null && args!=null && args.toString().length()>0){//不可以为空必须不可以为空
           // A non-blank value() demands an exact, case-sensitive match of toString(); e.g. value
           // "1" rejects "01". A blank value() accepts any non-empty input.
           if(ne.value()!=null && !ne.value().equals("") && !ne.value().equals(args.toString())){
               return ne.keyName()+","+"该参数必须等于"+ne.value();
           }else
              return null;
        }
           // Reached for null args or an empty toString().
           return ne.keyName()+","+"该字段不可以为空";
    }
    
}
