/*
 * Picks the SQL support object for a query from its QueryType, creating a new select, update,
 * delete or insert support on each call and passing the same LazyQueryMetadata to its constructor.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support;

import org.wu.framework.core.exception.RuntimeExceptionFactory;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.QueryType;
import org.wu.framework.lazy.orm.database.jpa.repository.query.LazyQueryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.support.delete.LazySimpleDeleteQuerySupport;
import org.wu.framework.lazy.orm.database.jpa.repository.support.insert.LazySimpleInsertQuerySupport;
import org.wu.framework.lazy.orm.database.jpa.repository.support.select.LazySimpleSelectQuerySupport;
import org.wu.framework.lazy.orm.database.jpa.repository.support.update.LazySimpleUpdateQuerySupport;

/**
 * SQL支持简单工厂类
 *
 */
public class LazySimpleQueryFactory {
    /**
     * Enum constants are compared by identity; a null or any other query type reaches the last
     * branch, which passes its message to RuntimeExceptionFactory.of.
     */
    public static LazySimpleQuerySupport createLazySimpleQuerySupport(LazyQueryMetadata lazyQueryMetadata) {
        QueryType queryType = lazyQueryMetadata.getQueryType();
        if (QueryType.SELECT == queryType) {
            return new LazySimpleSelectQuerySupport(lazyQueryMetadata);
        } else if (QueryType.UPDATE == queryType) {
            return new LazySimpleUpdateQuerySupport(lazyQueryMetadata);
        } else if (QueryType.DELETE == queryType) {
            return new LazySimpleDeleteQuerySupport(lazyQueryMetadata);
        } else if (QueryType.INSERT == queryType) {
            return new LazySimpleInsertQuerySupport(lazyQueryMetadata);
        } else {
            RuntimeExceptionFactory.of("Unsupported query type: " + queryType);
        }
        return null;
    }
}
