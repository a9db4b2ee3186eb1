/*
 * Formats the message with String.format and always throws it as a RuntimeException, so of never
 * returns normally.
 */
package org.wu.framework.core.exception;

/**
 * 运行时异常工厂
 *
 */
public class RuntimeExceptionFactory {

    /**
     * 抛出运行时异常
     *
     * @param message 异常信息(String.format格式)
     * @param args    格式化参数
     */
    public static void of(String message, Object... args) {
        throw new RuntimeException(String.format(message, args));
    }
}
