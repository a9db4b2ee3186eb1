package org.wu.framework.lazy.orm.database.jpa.repository.support.method;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.wu.framework.core.CamelAndUnderLineConverter;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.MethodName2SQLType;

public class LazyInsertMethodSupport extends AbstractLazyDynamicMethodSimpleQuerySupport {
    @Override
    protected List<MethodName2SQLType> supportMethodName2SQLTypeList() {
        return Arrays.asList(MethodName2SQLType.INSERT, MethodName2SQLType.SAVE);
    }

    @Override
    public String methodName2SQL(Method method) {
        String mainTableName = getMainTableName(method);
        String methodName = method.getName();
        MethodName2SQLType methodName2SQLType = getMethodName2SQLType(methodName);
        // The converted name without its prefix is split, so "insertUserNameAndAge" gives the
        // columns "user_name" and "age".
        String methodNameToLine = CamelAndUnderLineConverter.humpToLine2(methodName).substring(methodName2SQLType.getStartMethodNamePrefix().length());
        String[] byString = methodNameToLine.replaceFirst("_", "").split("_and_");

        // The format has one %s, filled with the table name on both paths. A bare prefix names
        // no column and gives the statement without a column list.
        String format = "insert into %s";
        if (!byString[0].isEmpty()) {
            format = String.format(format, mainTableName);
            // Each column gets a placeholder. For example, "user_name_and_age" gives
            // " (user_name, age) values ({user_name}, {age})".
            String columnList = String.join(", ", byString);
            String valueList = Arrays.stream(byString)
                    .map(column -> "{" + column + "}")
                    .collect(Collectors.joining(", "));
            return format + " (" + columnList + ") values (" + valueList + ")";
        }

        return String.format(format, mainTableName);
    }
}
