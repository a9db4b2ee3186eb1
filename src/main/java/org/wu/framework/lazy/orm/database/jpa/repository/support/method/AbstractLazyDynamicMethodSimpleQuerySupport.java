/*
 * Shared base for method-name-to-SQL converters. Subclasses list the prefixes they accept and
 * build the SQL, using the helpers here to get the table name and the matching prefix.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.method;

import java.lang.reflect.Method;
import java.util.List;

import org.wu.framework.core.CamelAndUnderLineConverter;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.MethodName2SQLType;
import org.wu.framework.lazy.orm.database.jpa.repository.support.LazyRepositoryFactorySupport;

/**
 * 方法名转SQL抽象支持
 *
 */
public abstract class AbstractLazyDynamicMethodSimpleQuerySupport implements LazyDynamicMethodSimpleQuerySupport {

    /**
     * @return 支持的方法名前缀
     */
    protected abstract List<MethodName2SQLType> supportMethodName2SQLTypeList();

    /**
     * 主表名: 实体类名转下划线
     */
    protected String getMainTableName(Method method) {
        // The entity class comes from the repository interface that declares the method, so a
        // method on a SysUser repository targets table sys_user.
        Class<?> entityClass = LazyRepositoryFactorySupport.getJpaMetadata(method.getDeclaringClass()).getEntityClass();
        return CamelAndUnderLineConverter.humpToLine2(entityClass.getSimpleName());
    }

    /**
     * 方法名开头的前缀
     */
    protected MethodName2SQLType getMethodName2SQLType(String methodName) {
        // Searches only the subclass's own prefixes, in list order; when nothing matches, get()
        // throws NoSuchElementException.
        return supportMethodName2SQLTypeList().stream()
                .filter(item -> methodName.startsWith(item.getStartMethodNamePrefix()))
                .findFirst().get();
    }
}
