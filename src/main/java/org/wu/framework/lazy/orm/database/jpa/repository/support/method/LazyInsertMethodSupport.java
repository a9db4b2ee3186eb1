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
        // The raw method name, not a converted form, is split here, so the branch below runs only
        // when the name itself contains "_and_".
        String[] byString = methodName.split("_and_");

        // The format has one %s, filled with the table name on both paths.
        String format = "insert into  from %s";
        if (byString.length > 1) {
            format = String.format(format, mainTableName);
            format += " WHERE ";
            String condition = byString[1];
            condition = condition.replaceAll("_and_", " ");
            condition = CamelAndUnderLineConverter.humpToLine2(condition);
            // Each underscore-separated piece of the second part becomes a placeholder. For
            // example, "name_age" gives "name= {name} and age= {age}".
            String[] columnList = condition.split("_");
            String andList = Arrays.stream(columnList)
                    .map(column -> column + "=" + " " + "{" + column + "}")
                    .collect(Collectors.joining(" and "));
            return format + andList;
        }

        return String.format(format, mainTableName);
    }
}
