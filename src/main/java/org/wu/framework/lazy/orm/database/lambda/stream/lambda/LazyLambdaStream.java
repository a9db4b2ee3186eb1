/*
 * Runs SQL against a DataSource and opens and closes a connection for every statement. Both entry
 * points first rewrite the SQL through prepareStatement, which replaces each {…} placeholder with
 * JDBC markers and binds parameters by position, ignoring the name inside the braces. executeQuery
 * then maps rows onto a class by matching column labels to the snake-case form of its field names,
 * while executeUpdate returns the affected-row count. SQL and reflection failures surface as a
 * RuntimeException that wraps the cause.
 */
package org.wu.framework.lazy.orm.database.lambda.stream.lambda;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.wu.framework.core.CamelAndUnderLineConverter;

/**
 * 基于DataSource的SQL执行层
 *
 */
public class LazyLambdaStream {

    /**
     * 参数占位 {字段}
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\{[^}]*}");

    private final DataSource dataSource;

    public LazyLambdaStream(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * 执行查询, 每列写入下划线名称与列标签相同(忽略大小写)的字段
     *
     * @param sql    SQL, 每个{字段}按顺序绑定一个参数
     * @param clazz  结果类型, 需有无参构造
     * @param params 参数
     * @param <T>    结果类型
     * @return 结果列表
     */
    public <T> List<T> executeQuery(String sql, Class<T> clazz, Object... params) {
        try (Connection connection = dataSource.getConnection();
             PreparedStatement preparedStatement = prepareStatement(connection, sql, params);
             ResultSet resultSet = preparedStatement.executeQuery()) {
            // With case-insensitive keys, a label such as USER_NAME or user_name finds field
            // userName, which is stored under user_name.
            Map<String, Field> fieldMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            // Only fields declared by clazz itself are mapped, so inherited fields stay unfilled.
            for (Field field : clazz.getDeclaredFields()) {
                // Needed because entity fields, such as those of SysUser, are private and have no
                // setters.
                field.setAccessible(true);
                fieldMap.put(CamelAndUnderLineConverter.humpToLine2(field.getName()), field);
            }
            ResultSetMetaData metaData = resultSet.getMetaData();
            List<T> list = new ArrayList<>();
            while (resultSet.next()) {
                // A new instance per row through the no-argument constructor; a class without one
                // fails with NoSuchMethodException, rethrown as RuntimeException.
                T entity = clazz.getDeclaredConstructor().newInstance();
                for (int i = 1; i <= metaData.getColumnCount(); i++) {
                    // Columns with no matching field are skipped and unmatched fields keep their
                    // default, so findUserNameById, which selects only user_name, returns id and
                    // age as null.
                    Field field = fieldMap.get(metaData.getColumnLabel(i));
                    if (field != null) {
                        // getObject with the field type asks the driver to convert the value, for
                        // example a bigint column into the Long field id.
                        field.set(entity, resultSet.getObject(i, field.getType()));
                    }
                }
                list.add(entity);
            }
            return list;
        } catch (SQLException | ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 执行更新
     *
     * @param sql    SQL, 每个{字段}按顺序绑定一个参数
     * @param params 参数
     * @return 影响行数
     */
    public int executeUpdate(String sql, Object... params) {
        // Uses the same parameter binding as executeQuery; DDL such as create table runs here too,
        // with no parameters.
        try (Connection connection = dataSource.getConnection();
             PreparedStatement preparedStatement = prepareStatement(connection, sql, params)) {
            return preparedStatement.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 每个{字段}按顺序换成?并绑定下一个参数, 集合参数换成(?, ?, …)逐个绑定
     */
    private PreparedStatement prepareStatement(Connection connection, String sql, Object[] params) throws SQLException {
        List<Object> values = new ArrayList<>();
        StringBuffer statementSql = new StringBuffer();
        // The pattern runs from an opening brace to the next closing one, so {id }, {id_in} and
        // even {} each count as one placeholder.
        Matcher matcher = PLACEHOLDER.matcher(sql);
        int index = 0;
        while (matcher.find()) {
            // Each placeholder consumes the next parameter; more placeholders than parameters
            // throws ArrayIndexOutOfBoundsException, surplus parameters are ignored, and a null
            // params array is never indexed when the SQL has no placeholders.
            Object param = params[index++];
            // A Collection argument expands: findByIdIn([1, 3]) turns {id_in} into (?, ?) and
            // binds 1 then 3; any other value, including null, binds as a single marker.
            Collection<?> bound = param instanceof Collection ? (Collection<?>) param : Collections.singletonList(param);
            values.addAll(bound);
            String marker = param instanceof Collection
                    ? bound.stream().map(item -> "?").collect(Collectors.joining(", ", "(", ")")) : "?";
            // The markers contain no $ or backslash, so appendReplacement inserts them literally.
            matcher.appendReplacement(statementSql, marker);
        }
        // Copies the SQL after the last placeholder, or the whole string when there are no
        // placeholders.
        matcher.appendTail(statementSql);
        PreparedStatement preparedStatement = connection.prepareStatement(statementSql.toString());
        for (int i = 0; i < values.size(); i++) {
            // JDBC parameter indexes start at 1.
            preparedStatement.setObject(i + 1, values.get(i));
        }
        return preparedStatement;
    }
}
