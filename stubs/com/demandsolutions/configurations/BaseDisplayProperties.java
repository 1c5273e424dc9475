// Stand-in for the application's class that repository.xml maps: a plain bean with the
// properties the document names.
package com.demandsolutions.configurations;

public class BaseDisplayProperties
{
    private BaseDisplayProperties parent;

    public BaseDisplayProperties getParent()
    {
        return parent;
    }

    public void setParent(BaseDisplayProperties parent)
    {
        this.parent = parent;
    }
}
