package org.wu.framework.lazy.orm.database.jpa.repository.support;

/**
 * SQL执行支持
 *
 */
public interface LazySimpleQuerySupport {

    /**
     * 执行查询
     *
     * @return 查询结果或影响行数
     */
    Object execute();
}
