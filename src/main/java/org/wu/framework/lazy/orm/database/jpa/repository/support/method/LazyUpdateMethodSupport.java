/*
 * Builds an update statement for the method's main table from the method name: columns between the
 * prefix and By become set items, and columns after By become equality conditions joined with and.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.method;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.wu.framework.core.CamelAndUnderLineConverter;
import org.wu.framework.core.exception.RuntimeExceptionFactory;
import org.wu.framework.core.utils.ObjectUtils;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.MethodName2SQLType;

public class LazyUpdateMethodSupport extends AbstractLazyDynamicMethodSimpleQuerySupport{
    @Override
    protected List<MethodName2SQLType> supportMethodName2SQLTypeList() {
        return Arrays.asList(MethodName2SQLType.UPDATE, MethodName2SQLType.CHANGE);
    }

    @Override
    public String methodName2SQL(Method method) {
        String mainTableName = getMainTableName(method);
        String methodName = method.getName();
        String methodNameToLine = CamelAndUnderLineConverter.humpToLine2(methodName);
        MethodName2SQLType methodName2SQLType = getMethodName2SQLType(methodName);

        // As with select, only the leading prefix is removed.
        methodNameToLine = methodNameToLine.substring(methodName2SQLType.getStartMethodNamePrefix().length());

        // For updateNameAndAgeByUserId the remainder is _name_and_age_by_user_id, split into
        // _name_and_age and user_id, giving set name = {name}, age = {age} and a condition on
        // user_id.
        String[] byString = methodNameToLine.split("_by_");

        // The text before the first "_by_", without the underscore left by the prefix, names the
        // columns to set.
        String setColumnString = byString[0].replaceFirst("_", "");
        // A name with nothing between the prefix and By, such as updateByUserId, leaves this
        // empty; the message passed to RuntimeExceptionFactory.of carries the method name.
        if (setColumnString.isEmpty()) {
            RuntimeExceptionFactory.of("无法通过方法名:{%s}获取set属性", methodName);
        }

        // The leading space of each set item keeps "set" and the columns apart.
        String format = String.format("update %s set", mainTableName);

        String setSql = Arrays.stream(setColumnString.split("_and_")).filter(setColumnName-> !ObjectUtils.isEmpty(setColumnName))
                .map(setColumnName-> " " + setColumnName + " " + "=" + " " + "{" + setColumnName + "}").collect(Collectors.joining(","));

        format += setSql;

        // Only the piece after the first _by_ becomes the condition; without By the statement has
        // no WHERE clause.
        if (byString.length > 1) {
            format += " WHERE ";
            String condition = byString[1];
            String[] columnList = condition.split("_and_");
            String andList = Arrays.stream(columnList)
                    .filter(whereColumn -> !ObjectUtils.isEmpty(whereColumn))
                    .map(whereColumn -> " " + whereColumn + " " + "=" + " " + "{" + whereColumn + "}")
                    .collect(Collectors.joining(" and "));
            return format + andList;
        }

        return format;
    }
}
