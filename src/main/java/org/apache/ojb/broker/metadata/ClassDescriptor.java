/*
 * Collects the mapping of one persistent class: the class, its table, its column fields and its
 * references. ClassDescriptorContentHandler fills it in while the repository document is read.
 * Field descriptors keep their reading order and are found by their id attribute, not by position.
 */
package org.apache.ojb.broker.metadata;

import java.util.Vector;

/**
 * Maps a class to its table, with a field descriptor per column and the object references of
 * the class.
 */
public class ClassDescriptor
{
    private Class classOfObject;
    private String tableName;
    /**
     * getFieldDescriptions copies this Vector into a new array, so adding to the result does not
     * change the descriptor.
     */
    private Vector fieldDescriptions = new Vector();
    private Vector objectReferenceDescriptors = new Vector();

    public Class getClassOfObject()
    {
        return classOfObject;
    }

    public void setClassOfObject(Class classOfObject)
    {
        this.classOfObject = classOfObject;
    }

    /**
     * @return the table name, or null when the class has no table
     */
    public String getFullTableName()
    {
        return tableName;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public FieldDescriptor[] getFieldDescriptions()
    {
        FieldDescriptor[] result = new FieldDescriptor[fieldDescriptions.size()];
        fieldDescriptions.copyInto(result);
        return result;
    }

    public void addFieldDescriptor(FieldDescriptor fd)
    {
        fieldDescriptions.addElement(fd);
    }

    /**
     * Returns the field descriptor whose id is index, or null.
     */
    public FieldDescriptor getFieldDescriptorByIndex(int index)
    {
        // Searches by id, not by position. If ids 7 and 2 are read in that order, index 7 finds
        // the first entry. When two descriptors share an id, the earlier one wins.
        for (int i = 0; i < fieldDescriptions.size(); i++)
        {
            FieldDescriptor fd = (FieldDescriptor) fieldDescriptions.elementAt(i);
            if (fd.getId() == index)
            {
                return fd;
            }
        }
        return null;
    }

    public Vector getObjectReferenceDescriptors()
    {
        // Returns the live Vector, so a caller's changes show up in this descriptor.
        return objectReferenceDescriptors;
    }

    public void addObjectReferenceDescriptor(ObjectReferenceDescriptor ord)
    {
        objectReferenceDescriptors.addElement(ord);
    }
}
