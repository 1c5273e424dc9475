// Stand-in for the crossdb SQL library, which no registry here serves: only what AutoCreatorDb calls.
package com.crossdb.sql;

import java.sql.JDBCType;
import java.sql.Types;

/**
 * A column of a table to create: its name, its java.sql.Types type and whether it numbers itself.
 */
public class Column
{
    private String name;
    private int jdbcType;
    private boolean autoIncrement;

    public Column(String name, int jdbcType)
    {
        this.name = name;
        this.jdbcType = jdbcType;
    }

    public void setAutoIncrement(boolean autoIncrement)
    {
        this.autoIncrement = autoIncrement;
    }

    /**
     * The column's definition; autoIncrementClause is the dialect's words for a column that
     * numbers itself.
     */
    String toSQL(String autoIncrementClause)
    {
        String sql = name + " " + JDBCType.valueOf(jdbcType).getName();
        if (jdbcType == Types.VARCHAR)
        {
            sql += "(255)";
        }
        return autoIncrement ? sql + " " + autoIncrementClause : sql;
    }
}
