/*
 * Converts camel-case names to lower snake case; table names and the column-to-field lookup in
 * LazyLambdaStream both rely on it.
 */
package org.wu.framework.core;

/**
 * 驼峰与下划线转换
 *
 */
public class CamelAndUnderLineConverter {

    /**
     * 驼峰转小写下划线, 如 SysUser 转 sys_user
     *
     * @param hump 驼峰字符串
     * @return 下划线字符串
     */
    public static String humpToLine2(String hump) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < hump.length(); i++) {
            char c = hump.charAt(i);
            // The i > 0 check keeps a leading capital from adding a leading underscore, so SysUser
            // gives sys_user; each capital gets its own underscore, so userID gives user_i_d.
            if (Character.isUpperCase(c) && i > 0) {
                line.append('_');
            }
            line.append(Character.toLowerCase(c));
        }
        return line.toString();
    }
}
