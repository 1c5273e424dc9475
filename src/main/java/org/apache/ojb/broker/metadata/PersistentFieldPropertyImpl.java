package org.apache.ojb.broker.metadata;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.ojb.broker.PersistenceBrokerException;
import org.apache.ojb.broker.util.logging.Logger;
import org.apache.ojb.broker.util.logging.LoggerFactory;

/**
 * Implements the properties mapping from the repository file for the PersistentField
 * object.  This mapping is done with standard java bean calls to get and set
 * the defined databean attribute
 */
public class PersistentFieldPropertyImpl implements PersistentField
{
    private Class declaringClass;
    private String propertyName;

    /**
     * PropertyDescriptor is not Serializable, so it is dropped on serialization.
     * getPropertyDescriptor rebuilds it from declaringClass and propertyName.
     */
    private transient PropertyDescriptor propertyDescriptor;

	public PersistentFieldPropertyImpl(Class aClass, String attributeName)
	{
		// These two fields are the only state that survives serialization. The descriptor must
		// always be derivable from them.
		setDeclaringClass(aClass);
		setPropertyName(attributeName);

		// initialize the PropertyDescriptor for this object
		setPropertyDescriptor(findPropertyDescriptor(aClass, attributeName));
	}

	public void set(Object anObject, Object aValue) throws PersistenceBrokerException
	{
		// A null write method means the property has no setter. That is reported as an error, not
		// skipped.
		Method setMethod = getPropertyDescriptor().getWriteMethod();
		Object args[] = { aValue };

		if(setMethod == null) // failed to get write method
        {
            String error = "getWriteMethod returned null";
            logProblem(anObject, aValue, error);
            throw new PersistenceBrokerException(error);
        }
        else if(aValue != null || !getType().isPrimitive()) // null is not written to a primitive
        {
            try
            {
                setMethod.invoke(anObject, args);
            }
            catch (Throwable t)
            {
                // Any failure from invoke is logged by class name only and rethrown wrapped. This
                // includes an exception thrown inside the setter.
                logProblem(anObject, aValue, t.getClass().getName());
                throw new PersistenceBrokerException(t);
            }
        }
    }

    //DebugHelper method just for development
    // build a log of the error details
    protected void logProblem(Object anObject, Object aValue, String errorMessage)
    {
        Logger log = LoggerFactory.getDefaultLogger();
        log.error("Error in operation [set] of object [PersistentFieldPropertyImpl], "+ errorMessage);
        log.error("Declaring class ["+this.getDeclaringClass().getName()+"]");
        log.error("Property Name ["+this.getPropertyName()+"]");
        // This may rebuild the descriptor, which throws MetadataException if the property can no
        // longer be found.
        log.error("Property Type ["+this.getPropertyDescriptor().getPropertyType().getName()+"]");
        if(anObject != null)
        {
            log.error("anObject was class ["+anObject.getClass().getName()+"]");
        }
        else
        {
            log.error("anObject was null");
        }

        if(aValue != null)
        {
            log.error("aValue was class ["+aValue.getClass().getName()+"]");
        }
        else
        {
            log.error("aValue was null");
        }
    }

	/**
	 * Returns null when there is no getter. An exception thrown inside the getter, and
	 * IllegalAccessException, are rethrown wrapped.
	 */
	public Object get(Object anObject) throws PersistenceBrokerException
	{
		Method getMethod = getPropertyDescriptor().getReadMethod();
		// A null argument array is accepted by Method.invoke for a no-argument getter.
		Object args[] = null;
        Object result = null;

        try
		{
            if(getMethod != null)
            {
                try
                {
                    result = getMethod.invoke(anObject, args);
                }
                catch (IllegalAccessException e)
                {
                    throw new PersistenceBrokerException(e);
                }
            }
            else
            {
                //DebugHelper - just for development
                Logger log = LoggerFactory.getDefaultLogger();
                log.error("Error in operation [get] of object [PersistentFieldPropertyImpl], getReadMethod returned null");
                log.error("Declaring class ["+this.getDeclaringClass().getName()+"]");
                log.error("Property Name ["+this.getPropertyName()+"]");
                log.error("Property Type ["+this.getPropertyDescriptor().getPropertyType().getName()+"]");
                if(anObject != null)
                {
                    log.error("anObject was class ["+anObject.getClass().getName()+"]");
                }
                else
                {
                    log.error("anObject was null");
                }
            }
        }
		catch (InvocationTargetException ex)
		{
			// An exception thrown inside the getter is logged and rethrown wrapped.
			LoggerFactory.getDefaultLogger().error(ex);
			throw new PersistenceBrokerException(ex);
		}

		return result;
	}

	public Class getType()
	{
		return getPropertyDescriptor().getPropertyType();
	}

	public String getName()
	{
		return getPropertyDescriptor().getName();
	}

	/**
	 * Searches all bean properties, inherited ones included, for an exact case-sensitive name
	 * match and takes the first hit. No match, or a failed introspection, throws
	 * MetadataException.
	 */
	protected PropertyDescriptor findPropertyDescriptor(Class aClass, String propertyName)
	{
		PropertyDescriptor result = null;
		BeanInfo beanInfo;

		try
		{
			beanInfo = Introspector.getBeanInfo(aClass);
			PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();

			for (int i = 0; i < descriptors.length; i++)
			{
				if (descriptors[i].getName().equals(propertyName))
				{
					result = descriptors[i];
					break;
				}
			}

			if (result == null)
			{
				throw new MetadataException(
					"Can't find property " + propertyName + " in " + aClass.getName());
			}
		}
		catch (IntrospectionException e)
		{
			throw new MetadataException(
				"Can't find property " + propertyName + " in " + aClass.getName(),
				e);
		}

		return result;
	}

	/**
	 * Get the declaringClass
	 * 
	 * @return Class
	 */
	public Class getDeclaringClass()
	{
		return declaringClass;
	}

	/**
	 * Get the propertyDescriptor
	 * 
	 * @return PropertyDescriptor
	 */
	protected PropertyDescriptor getPropertyDescriptor()
	{
		// may be null if inflated
		if (propertyDescriptor == null)
		{
			// Null here means the object was deserialized. The lookup runs again and its result is
			// cached.
			setPropertyDescriptor(
				findPropertyDescriptor(getDeclaringClass(), getPropertyName()));
		}
                
		return propertyDescriptor;
	}

	/**
	 * Set the declaringClass
	 * 
	 * @param declaringClass
	 */
	public void setDeclaringClass(Class declaringClass)
	{
		this.declaringClass = declaringClass;
	}

	/**
	 * Set the propertyDescriptor
	 * 
	 * @param propertyDescriptor
	 */
	protected void setPropertyDescriptor(PropertyDescriptor propertyDescriptor)
	{
		this.propertyDescriptor = propertyDescriptor;
	}

	/**
	 * Get the propertyName
	 * @return String
	 */
	public String getPropertyName()
	{
		return propertyName;
	}

	/**
	 * Set the propertyName
	 * @param propertyName
	 */
	public void setPropertyName(String propertyName)
	{
		this.propertyName = propertyName;
	}
	
	public String toString()
	{
		// For example, declaringClass a.b.Person and property firstName give
		// "a.b.Person.firstName".
		return getDeclaringClass().getName() + "." + getPropertyName();
	}
}
