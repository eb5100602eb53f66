/*
 * Masks phone numbers, ID or card numbers and names by replacing characters with asterisks; null
 * and inputs too short to mask come back unchanged.
 */
package format;

/**
 * 手机号脱敏：保留前 3 位和后 4 位，例如 13812345678 -> 138****5678
 */
public final class PhoneMasker {
    private PhoneMasker() {
    }

    public static String mask(String phone) {
        // The middle is always exactly four stars whatever its length, so an 8-character input
        // 12345678 becomes 123****5678.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 证件号/卡号脱敏：按需保留前 4 位、后 4 位，其余为 *，例如 (6222021234567890, true, true) -> 6222********7890
     */
    public static String maskIdCard(String number, boolean keepHead, boolean keepTail) {
        // Inputs of 8 characters or fewer are returned unmasked; with both flags false every
        // character becomes a star, for example 123456789 becomes *********.
        if (number == null || number.length() <= 8) {
            return number;
        }
        int head = keepHead ? 4 : 0;
        int tail = keepTail ? 4 : 0;
        StringBuilder sb = new StringBuilder(number.substring(0, head));
        for (int i = head; i < number.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(number.substring(number.length() - tail)).toString();
    }

    /**
     * 姓名脱敏：只留第一个字，例如 张三丰 -> 张**
     */
    public static String maskName(String name) {
        // A single character comes back as it is; each later character becomes one star, so the
        // length is kept.
        if (name == null || name.length() < 2) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.substring(0, 1));
        for (int i = 1; i < name.length(); i++) {
            sb.append('*');
        }
        return sb.toString();
    }
}
