/*
 * Holds one reference mapping, filled in from a reference element. It has a PersistentField for
 * the attribute on the owning object, the referenced class and the foreign key as field descriptor
 * ids. It also has flags for lazy loading, cascading and refresh. RepositoryContentHandlerTest
 * reads proxyReference into lazy, auto.retrieve, auto.update and auto.delete into the three
 * cascade flags, and refreshReference into refresh.
 */
package org.apache.ojb.broker.metadata;

import java.util.Vector;

/**
 * Describes a reference from a class to an object of another class: the attribute that holds
 * it, the referenced class, the ids of the field descriptors of the foreign key, and how the
 * reference is loaded and cascaded.
 */
public class ObjectReferenceDescriptor
{
    private PersistentField persistentField;
    private Class itemClass;
    /**
     * Integer ids, not positions, of FieldDescriptors in document order. It stays null until set.
     */
    private Vector foreignKeyFields;
    private boolean lazy;
    private boolean cascadeRetrieve;
    private boolean cascadeStore;
    private boolean cascadeDelete;
    private boolean refresh;

    public PersistentField getPersistentField()
    {
        return persistentField;
    }

    /**
     * Throws MetadataException when aClass has no property of that name.
     */
    public void setPersistentField(Class aClass, String attributeName)
    {
        // The property is resolved immediately, so an unknown name fails while the repository is
        // read, not on first access. The tests expect the message "Can't find property <name> in
        // <class name>".
        persistentField = new PersistentFieldPropertyImpl(aClass, attributeName);
    }

    public Class getItemClass()
    {
        return itemClass;
    }

    public void setItemClass(Class itemClass)
    {
        this.itemClass = itemClass;
    }

    /**
     * @return the Integer ids of the foreign key's field descriptors
     */
    public Vector getForeignKeyFields()
    {
        // Returns the stored Vector itself.
        return foreignKeyFields;
    }

    public void setForeignKeyFields(Vector foreignKeyFields)
    {
        this.foreignKeyFields = foreignKeyFields;
    }

    public boolean isLazy()
    {
        return lazy;
    }

    public void setLazy(boolean lazy)
    {
        this.lazy = lazy;
    }

    public boolean isCascadeRetrieve()
    {
        return cascadeRetrieve;
    }

    public void setCascadeRetrieve(boolean cascadeRetrieve)
    {
        this.cascadeRetrieve = cascadeRetrieve;
    }

    public boolean isCascadeStore()
    {
        return cascadeStore;
    }

    public void setCascadeStore(boolean cascadeStore)
    {
        this.cascadeStore = cascadeStore;
    }

    public boolean isCascadeDelete()
    {
        return cascadeDelete;
    }

    public void setCascadeDelete(boolean cascadeDelete)
    {
        this.cascadeDelete = cascadeDelete;
    }

    public boolean isRefresh()
    {
        return refresh;
    }

    public void setRefresh(boolean refresh)
    {
        this.refresh = refresh;
    }
}
