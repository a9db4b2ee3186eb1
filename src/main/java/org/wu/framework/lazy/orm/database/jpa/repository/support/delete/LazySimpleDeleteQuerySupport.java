/*
 * Runs delete statements exactly as updates are run, by inheriting execute, so deleteById on an
 * existing id returns an affected-row count of 1.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.delete;

import org.wu.framework.lazy.orm.database.jpa.repository.query.LazyQueryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.support.update.LazySimpleUpdateQuerySupport;

/**
 * 删除支持: 与更新一样返回影响行数
 *
 */
public class LazySimpleDeleteQuerySupport extends LazySimpleUpdateQuerySupport {

    public LazySimpleDeleteQuerySupport(LazyQueryMetadata lazyQueryMetadata) {
        super(lazyQueryMetadata);
    }
}
