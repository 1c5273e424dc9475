/*
 * Checks the property-based PersistentField. It covers reading and writing through the bean's
 * getter and setter, and failures wrapped as PersistenceBrokerException. It also checks that an
 * unknown property is rejected at construction with MetadataException, and that the field still
 * works after Java serialization.
 */
package org.apache.ojb.broker.metadata;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.ojb.broker.PersistenceBrokerException;
import org.junit.Test;

import com.demandsolutions.configurations.BaseDisplayProperties;

public class PersistentFieldPropertyImplTest
{
    /**
     * JUnit creates a new test instance for each method, so every test starts with fresh beans.
     */
    private BaseDisplayProperties bean = new BaseDisplayProperties();
    private BaseDisplayProperties parent = new BaseDisplayProperties();

    @Test
    public void getsAndSetsThroughTheBeanMethods()
    {
        PersistentField field = new PersistentFieldPropertyImpl(BaseDisplayProperties.class, "parent");
        field.set(bean, parent);
        assertSame(parent, bean.getParent());
        // null can be written and read back like any other value.
        field.set(bean, null);
        assertNull(field.get(bean));
        assertEquals(BaseDisplayProperties.class, field.getType());
    }

    @Test(expected = PersistenceBrokerException.class)
    public void setWithoutSetterFails()
    {
        // class has a getter, getClass, but no setter. Construction must therefore succeed, and
        // only set may throw.
        new PersistentFieldPropertyImpl(BaseDisplayProperties.class, "class").set(bean, String.class);
    }

    /**
     * A bean whose only getter throws, used to check how an exception from the accessor is
     * reported.
     */
    public static class Broken
    {
        public Object getValue()
        {
            throw new IllegalStateException();
        }
    }

    @Test(expected = PersistenceBrokerException.class)
    public void getterExceptionFails()
    {
        // The IllegalStateException from getValue must come out as PersistenceBrokerException.
        new PersistentFieldPropertyImpl(Broken.class, "value").get(new Broken());
    }

    @Test
    public void unknownPropertyFails()
    {
        try
        {
            new PersistentFieldPropertyImpl(BaseDisplayProperties.class, "color");
            fail();
        }
        catch (MetadataException e)
        {
            // The exact message is checked: the property name followed by the class's full name.
            assertEquals("Can't find property color in " + BaseDisplayProperties.class.getName(), e.getMessage());
        }
    }

    @Test
    public void worksAfterSerialization() throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(new PersistentFieldPropertyImpl(BaseDisplayProperties.class, "parent"));
        out.close();
        // A new object is read back from the bytes, so the accessor must still reach the bean
        // methods after deserialization.
        PersistentField field = (PersistentField) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        field.set(bean, parent);
        assertSame(parent, field.get(bean));
    }
}
