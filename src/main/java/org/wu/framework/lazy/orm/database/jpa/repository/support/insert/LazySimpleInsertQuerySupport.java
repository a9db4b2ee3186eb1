/*
 * Inherits the update execution for inserts; insertIdAndUserNameAndAge(4L, "zhaoliu", 24) binds
 * its three arguments in order and returns 1.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.insert;

import org.wu.framework.lazy.orm.database.jpa.repository.query.LazyQueryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.support.update.LazySimpleUpdateQuerySupport;

/**
 * 插入支持: 与更新一样返回影响行数
 *
 */
public class LazySimpleInsertQuerySupport extends LazySimpleUpdateQuerySupport {

    public LazySimpleInsertQuerySupport(LazyQueryMetadata lazyQueryMetadata) {
        super(lazyQueryMetadata);
    }
}
