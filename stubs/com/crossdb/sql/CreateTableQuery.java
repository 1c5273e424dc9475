// Stand-in for the crossdb SQL library, which no registry here serves: only what AutoCreatorDb calls.
package com.crossdb.sql;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * A CREATE TABLE statement, built column by column.
 */
public class CreateTableQuery
{
    private String autoIncrementClause;
    private String name;
    private Vector columns = new Vector();

    /**
     * @param autoIncrementClause the dialect's words for a column that numbers itself
     */
    public CreateTableQuery(String autoIncrementClause)
    {
        this.autoIncrementClause = autoIncrementClause;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void addColumn(Column column)
    {
        columns.addElement(column);
    }

    public void execute(Connection conn) throws SQLException
    {
        Statement stmt = conn.createStatement();
        try
        {
            stmt.executeUpdate(toString());
        }
        finally
        {
            stmt.close();
        }
    }

    public String toString()
    {
        StringBuffer sql = new StringBuffer("CREATE TABLE " + name + " (");
        for (int i = 0; i < columns.size(); i++)
        {
            sql.append(i == 0 ? "" : ", ");
            sql.append(((Column) columns.elementAt(i)).toSQL(autoIncrementClause));
        }
        return sql.append(")").toString();
    }
}
