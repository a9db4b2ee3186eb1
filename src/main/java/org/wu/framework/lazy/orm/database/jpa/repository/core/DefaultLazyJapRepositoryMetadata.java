/*
 * Bundles, for one repository, its entity metadata, the SimpleLazyJpaRepository that receives
 * Object-declared calls, and the LazyLambdaStream that runs generated SQL. The proxy holds one
 * instance and passes it into every LazyQueryMetadata it creates. The select and update supports
 * read the stream and entity class from there. All three references are fixed at construction and
 * shared by every call on that repository.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.core;

import org.wu.framework.lazy.orm.database.jpa.repository.support.SimpleLazyJpaRepository;
import org.wu.framework.lazy.orm.database.lambda.stream.lambda.LazyLambdaStream;

/**
 * Repository元数据: 实体元数据、简单存储层与底层实现
 *
 */
public class DefaultLazyJapRepositoryMetadata {

    private final LazyJpaEntityMetadata<?, ?, ?> lazyJpaEntityMetadata;
    private final SimpleLazyJpaRepository<?, ?> simpleLazyJpaRepository;
    /**
     * Executor for every generated statement; it keeps only its data source and opens a new
     * connection per statement, so sharing it across calls carries no per-call state.
     */
    private final LazyLambdaStream lazyLambdaStream;

    public DefaultLazyJapRepositoryMetadata(LazyJpaEntityMetadata<?, ?, ?> lazyJpaEntityMetadata,
                                            SimpleLazyJpaRepository<?, ?> simpleLazyJpaRepository,
                                            LazyLambdaStream lazyLambdaStream) {
        this.lazyJpaEntityMetadata = lazyJpaEntityMetadata;
        this.simpleLazyJpaRepository = simpleLazyJpaRepository;
        this.lazyLambdaStream = lazyLambdaStream;
    }

    public LazyJpaEntityMetadata<?, ?, ?> getLazyJpaEntityMetadata() {
        return lazyJpaEntityMetadata;
    }

    public SimpleLazyJpaRepository<?, ?> getSimpleLazyJpaRepository() {
        return simpleLazyJpaRepository;
    }

    public LazyLambdaStream getLazyLambdaStream() {
        return lazyLambdaStream;
    }
}
