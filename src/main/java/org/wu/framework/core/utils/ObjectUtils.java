/*
 * Treats null and any zero-length CharSequence as empty; other objects, including a blank string
 * such as " ", count as non-empty.
 */
package org.wu.framework.core.utils;

/**
 * 对象工具类
 *
 */
public class ObjectUtils {

    /**
     * 是否为null或空字符串
     *
     * @param object 对象
     * @return 是否为空
     */
    public static boolean isEmpty(Object object) {
        return object == null || (object instanceof CharSequence && ((CharSequence) object).length() == 0);
    }
}
