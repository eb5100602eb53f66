/*
 * Validates form input strings: phone numbers, emails, password shapes and account strings. Checks
 * run through the shared Companion instance. Most checks match a public static regex field against
 * the whole input through matchesPattern. isMobileNumber checks characters directly, and
 * hasSequentialDigits scans digit pairs by hand.
 */
package app.core;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
/**
 * 输入表单关联验证工具类
 */
public final class FormValidator {

    /**
     * The single instance, created in the static block; every check is an instance method, so
     * callers reach them through this field.
     */
    public static final FormValidator Companion;
    /**
     * These pattern fields are public and non-final, so assigning one changes what every later
     * call of its method accepts.
     */
    public static String alphanumericPattern = "^[a-zA-Z0-9]{6,10}$";
    public static String digitsPattern = "^[0-9]{6,10}$";
    public static String lettersPattern = "^[a-zA-Z]{6,10}$";
    public static String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    public static String numberPattern = "^[+]?(\\d+)$";

    /**
     * matchesPattern matches the whole input, so only a string of exactly six identical digits
     * matches; "111111" passes, while "1111112" does not.
     */
    public static String repeatedDigitsPattern = "([\\d])\\1{5}";


    private FormValidator() {
    }


    /**
     * 校验手机号格式是否合法
     */
    public final boolean isMobileNumber(String phone) {
        // Null or empty input returns false. Otherwise the input needs exactly 11 characters, a
        // leading '1' and all digits; "1" followed by ten digits passes.
        return !(phone == null || TextUtils.isEmpty(phone)) && phone.length() == 11 && phone.charAt(0) == '1'
                && phone.chars().allMatch(Character::isDigit);
    }


    public final boolean isEmail(String input) {
        // Unlike matchesPattern, a null input is not screened here, and Pattern.matches throws on
        // null.
        return Pattern.matches(emailPattern, input);
    }



    /**
     * 校验密码是否是由连续的数字组成 即：123456； 987654
     */
    public final boolean hasSequentialDigits(String pwd) {
        Intrinsics.checkNotNullParameter(pwd, "pwd");
        int length = pwd.length();
        int ascendingCount = 0;
        int descendingCount = 0;

        // Checks adjacent digit pairs and stops at the first pair not differing by one; a
        // non-digit character also stops the scan.
        for (int index = 0; index < length - 1; index++) {
            // Takes the two-character window at index; the loop stops at length - 1 so index + 2
            // never passes the end.
            String substring = pwd.substring(index, index + 2);
            if (!Character.isDigit(substring.charAt(0)) || !Character.isDigit(substring.charAt(1))) {
                break;
            }
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            String num1Str = substring.substring(0, substring.length() - 1);
            Intrinsics.checkNotNullExpressionValue(num1Str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            int num1 = Integer.parseInt(num1Str);
            String num2Str = substring.substring(1, substring.length());
            Intrinsics.checkNotNullExpressionValue(num2Str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
            // The second digit minus the first: +1 counts as an ascending step, -1 as a descending
            // step.
            int subtractionResult = Integer.parseInt(num2Str) - num1;

            if (subtractionResult == 1) {
                ascendingCount++;
            } else if (subtractionResult == -1) {
                descendingCount++;
            } else {
                break;
            }
        }

        // True only when one direction reaches exactly five steps. "123456" gives pairs 12, 23,
        // 34, 45 and 56, so five ascending steps; "987654" gives five descending steps.
        return ascendingCount == 5 || descendingCount == 5;
    }



    /**
     * 检查是否是纯数字或者字母的字符串
     */
    public final boolean isDigitsOrLetters(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // The input must be all digits or all letters, 6 to 10 long; a mixed value such as
        // "abc123" fails both patterns.
        return matchesPattern(digitsPattern, input) || matchesPattern(lettersPattern, input);
    }

    public final boolean isPhoneNumber(String inputNumber) {
        // Accepts an optional leading '+' and then one or more digits, with no length limit.
        return Pattern.matches(numberPattern, inputNumber);
    }


    public final boolean matchesPattern(String pattern, String input) {
        // Returns false when either argument is null; the pattern is compiled again on each call.
        return (input == null || pattern == null) ? false : Pattern.compile(pattern).matcher(input).matches();
    }



    /**
     * 检查连续重复的数字
     */
    public final boolean hasRepeatedDigits(String account) {
        Intrinsics.checkNotNullParameter(account, "account");

        return matchesPattern(repeatedDigitsPattern, account);
    }


    /**
     * 是否为6-10位的英文字母（大小写）或数字
     */
    public final boolean isAlphanumeric(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        // True for 6 to 10 ASCII letters or digits in any mix, e.g. "abc123".
        return matchesPattern(alphanumericPattern, input);
    }


    static {
        // 私有构造方法，防止外部实例化
        Companion = new FormValidator();

    }




}
