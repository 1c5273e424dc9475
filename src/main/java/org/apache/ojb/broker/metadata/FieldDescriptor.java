/*
 * A plain holder for one mapped column, filled in by FieldDescriptorContentHandler. It holds the
 * id from the element's attribute, the column name, a java.sql.Types code and an autoincrement
 * flag.
 */
package org.apache.ojb.broker.metadata;

/**
 * Maps one column of a class descriptor's table. The id numbers the field within its class.
 */
public class FieldDescriptor
{
    /**
     * Nothing here makes ids unique; getFieldDescriptorByIndex returns the first match.
     */
    private int id;
    private String columnName;
    private int columnJdbcType;
    /**
     * Stays false unless the document's autoincrement text reads true.
     */
    private boolean autoIncrement;

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getColumnName()
    {
        return columnName;
    }

    public void setColumnName(String columnName)
    {
        this.columnName = columnName;
    }

    /**
     * @return a java.sql.Types value
     */
    public int getColumnJdbcType()
    {
        return columnJdbcType;
    }

    public void setColumnJdbcType(int columnJdbcType)
    {
        this.columnJdbcType = columnJdbcType;
    }

    public boolean isAutoIncrement()
    {
        return autoIncrement;
    }

    public void setAutoIncrement(boolean autoIncrement)
    {
        this.autoIncrement = autoIncrement;
    }
}
