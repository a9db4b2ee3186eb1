package org.wu.framework.lazy.orm.database.jpa.repository.support.method;

import java.lang.reflect.Method;

/**
 * 方法名转SQL支持
 *
 */
public interface LazyDynamicMethodSimpleQuerySupport {

    /**
     * 方法名转SQL
     *
     * @param method Repository方法
     * @return SQL, 参数以{字段}占位
     */
    String methodName2SQL(Method method);
}
