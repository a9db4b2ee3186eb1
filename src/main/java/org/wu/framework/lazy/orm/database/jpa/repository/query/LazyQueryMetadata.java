/*
 * Captures one repository call: the invoked method, its arguments and the repository metadata. The
 * query type is derived from the method-name prefix and the SQL from the method, and both are
 * recomputed on every getter call. The select and update supports read the SQL, the arguments, the
 * stream and the entity class from here.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.query;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.wu.framework.lazy.orm.database.jpa.repository.core.DefaultLazyJapRepositoryMetadata;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.MethodName2SQLType;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.QueryType;
import org.wu.framework.lazy.orm.database.jpa.repository.support.method.JpaDynamicMethodSupportFactory;

/**
 * 一次方法调用的查询元数据
 *
 */
public class LazyQueryMetadata {

    private final Method method;
    /**
     * 调用参数, 无参时为null
     */
    private final Object[] args;
    private final DefaultLazyJapRepositoryMetadata lazyJapRepositoryMetadata;

    public LazyQueryMetadata(Method method, Object[] args, DefaultLazyJapRepositoryMetadata lazyJapRepositoryMetadata) {
        this.method = method;
        this.args = args;
        this.lazyJapRepositoryMetadata = lazyJapRepositoryMetadata;
    }

    /**
     * @return 方法名前缀对应的查询类型, 无匹配前缀时为null
     */
    public QueryType getQueryType() {
        // Takes the first prefix in enum order; getByBudget yields SELECT through GET, while
        // countAll yields null.
        return Arrays.stream(MethodName2SQLType.values())
                .filter(item -> method.getName().startsWith(item.getStartMethodNamePrefix()))
                .map(MethodName2SQLType::getQueryType)
                .findFirst().orElse(null);
    }

    /**
     * @return 方法名转换的SQL
     */
    public String getSql() {
        // LazyLambdaStream binds placeholders in this SQL to args by position, so parameters must
        // be declared in the order their fields appear in the method name, as in
        // updateAgeById(Integer age, Long id).
        return JpaDynamicMethodSupportFactory.createSqlByMethod(method);
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }

    public DefaultLazyJapRepositoryMetadata getLazyJapRepositoryMetadata() {
        return lazyJapRepositoryMetadata;
    }
}
