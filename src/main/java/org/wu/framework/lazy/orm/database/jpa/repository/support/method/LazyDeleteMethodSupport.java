/*
 * Builds a delete statement for the method's main table from the method name, turning the part
 * after By into equality conditions joined with and.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.method;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.wu.framework.core.CamelAndUnderLineConverter;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.MethodName2SQLType;

public class LazyDeleteMethodSupport extends AbstractLazyDynamicMethodSimpleQuerySupport{
    @Override
    protected List<MethodName2SQLType> supportMethodName2SQLTypeList() {
        return Arrays.asList(MethodName2SQLType.DELETE, MethodName2SQLType.REMOVE);
    }

    @Override
    public String methodName2SQL(Method method) {
        String mainTableName = getMainTableName(method);
        String methodName = method.getName();
        String methodNameToLine = CamelAndUnderLineConverter.humpToLine2(methodName);

        // The prefix is not cut off, so if the converted name is delete_by_user_id_and_age, the
        // pieces are delete and user_id_and_age, giving conditions on user_id and age.
        String[] byString = methodNameToLine.split("_by_");

        String format = String.format("delete from %s", mainTableName);

        // A name without _by_ gives a delete on the table with no WHERE clause; only the second
        // piece is used, so text after a second _by_ is dropped.
        if (byString.length > 1) {
            format += " WHERE ";
            String condition = byString[1];
            String[] columnList = condition.split("_and_");
            String andList = Arrays.stream(columnList)
                    .map(whereColumn -> whereColumn + " " + "=" + " " + "{" + whereColumn + " " + "}")
                    .collect(Collectors.joining(" and "));
            return format + andList;
        }

        return format;
    }
}
