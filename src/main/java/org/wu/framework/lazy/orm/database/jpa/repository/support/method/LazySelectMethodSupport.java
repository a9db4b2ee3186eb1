/*
 * Builds a select statement for the method's main table from the method name. Text between the
 * prefix and By picks the columns and text after By gives the conditions; with no columns named,
 * every column is selected.
 */
package org.wu.framework.lazy.orm.database.jpa.repository.support.method;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.wu.framework.core.CamelAndUnderLineConverter;
import org.wu.framework.core.utils.ObjectUtils;
import org.wu.framework.lazy.orm.database.jpa.repository.enums.MethodName2SQLType;

public class LazySelectMethodSupport extends AbstractLazyDynamicMethodSimpleQuerySupport{
    @Override
    protected List<MethodName2SQLType> supportMethodName2SQLTypeList() {
        return Arrays.asList(MethodName2SQLType.LIST,
                MethodName2SQLType.QUERY,
                MethodName2SQLType.SELECT,
                MethodName2SQLType.PAGE,
                MethodName2SQLType.FIND,
                MethodName2SQLType.GET);
    }

    @Override
    public String methodName2SQL(Method method) {
        String mainTableName = getMainTableName(method);
        String methodName = method.getName();
        MethodName2SQLType methodName2SQLType = getMethodName2SQLType(methodName);

        String methodNameToLine = CamelAndUnderLineConverter.humpToLine2(methodName);
        // Only the leading prefix is removed.
        methodNameToLine = methodNameToLine.substring(methodName2SQLType.getStartMethodNamePrefix().length());
        // For selectUserNameAndAgeByUserId the remainder is _user_name_and_age_by_user_id, split
        // into _user_name_and_age and user_id; findByUserId gives an empty first piece and keeps
        // select *.
        String[] byString = methodNameToLine.split("_by_");

         // String.split drops trailing empty strings, so the array is empty only when the
         // remainder is made of separators alone, and then the fallback below is used.
         if (byString.length > 0) {
             String selectSQL = String.format("select * from %s", mainTableName);
            // 包含查询字段
            if(byString.length > 1 && !ObjectUtils.isEmpty(byString[0])) {
                // replaceFirst removes the underscore left by the prefix, so the example yields
                // user_name,age as the column list.
                String queryColumn = byString[0].replaceFirst("_", "");
                String queryColumnSQL = Arrays.stream(queryColumn.split("_and_")).filter(selectColumn-> !ObjectUtils.isEmpty(selectColumn))
                        .collect(Collectors.joining(","));
                selectSQL = "select " + queryColumnSQL + " from " + mainTableName;
            }

             // Empty pieces are skipped. A column ending in "_in" compares with "in" without the
             // suffix, which its placeholder keeps, e.g. "id in  {id_in}".
             String condition = byString.length > 1 ? byString[1] : "";
             // Without a By part the condition is empty and the statement ends after the table
             // name.
             if (!ObjectUtils.isEmpty(condition)) {
                 selectSQL += " WHERE ";
                 String[] columnList = condition.split("_and_");
                 String andList = Arrays.stream(columnList)
                         .filter(whereColumn -> !ObjectUtils.isEmpty(whereColumn))
                         .map(whereColumn -> (whereColumn.endsWith("_in") ? whereColumn.substring(0, whereColumn.length() - 3) + " in" : whereColumn + " =") + " " + " " + "{" + whereColumn + "}")
                         .collect(Collectors.joining(" and "));
                 return selectSQL + andList;
             }

             return selectSQL;
        }

        // select * from home
        String format = "select * from %s";
        return String.format(format, mainTableName);
    }
}
