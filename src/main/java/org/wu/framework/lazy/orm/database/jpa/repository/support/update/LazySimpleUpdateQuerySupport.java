/*
 * Executes the generated statement with the call's arguments through the shared stream and returns
 * the affected-row count boxed as Integer; the delete and insert supports inherit this.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.update;

import org.wu.framework.lazy.orm.database.jpa.repository.query.LazyQueryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.support.LazySimpleQuerySupport;

/**
 * 更新支持: 返回影响行数
 *
 */
public class LazySimpleUpdateQuerySupport implements LazySimpleQuerySupport {

    private final LazyQueryMetadata lazyQueryMetadata;

    public LazySimpleUpdateQuerySupport(LazyQueryMetadata lazyQueryMetadata) {
        this.lazyQueryMetadata = lazyQueryMetadata;
    }

    @Override
    public Object execute() {
        // Each execute gets a fresh connection from the data source and closes it before
        // returning.
        return lazyQueryMetadata.getLazyJapRepositoryMetadata().getLazyLambdaStream()
                .executeUpdate(lazyQueryMetadata.getSql(), lazyQueryMetadata.getArgs());
    }
}
