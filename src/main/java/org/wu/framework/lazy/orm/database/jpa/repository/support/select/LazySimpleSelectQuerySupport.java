/*
 * Runs a generated SELECT with the call's arguments, maps each row to the repository's entity
 * class, and then shapes the result according to the method's declared return type.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.select;

import java.util.List;

import org.wu.framework.lazy.orm.database.jpa.repository.core.DefaultLazyJapRepositoryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.query.LazyQueryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.support.LazySimpleQuerySupport;

/**
 * 查询支持: 方法返回List时返回全部实体, 否则返回第一条或null
 *
 */
public class LazySimpleSelectQuerySupport implements LazySimpleQuerySupport {

    private final LazyQueryMetadata lazyQueryMetadata;

    public LazySimpleSelectQuerySupport(LazyQueryMetadata lazyQueryMetadata) {
        this.lazyQueryMetadata = lazyQueryMetadata;
    }

    @Override
    public Object execute() {
        DefaultLazyJapRepositoryMetadata lazyJapRepositoryMetadata = lazyQueryMetadata.getLazyJapRepositoryMetadata();
        List<?> list = lazyJapRepositoryMetadata.getLazyLambdaStream().executeQuery(lazyQueryMetadata.getSql(),
                lazyJapRepositoryMetadata.getLazyJpaEntityMetadata().getEntityClass(), lazyQueryMetadata.getArgs());
        // isAssignableFrom accepts List and its subtypes such as ArrayList; a return type of
        // Collection, Set or a single entity takes the single-row path.
        if (List.class.isAssignableFrom(lazyQueryMetadata.getMethod().getReturnType())) {
            return list;
        }
        // Extra rows are dropped: findByUserName("nobody") gives null, and a match returns only
        // the first entity.
        return list.isEmpty() ? null : list.get(0);
    }
}
