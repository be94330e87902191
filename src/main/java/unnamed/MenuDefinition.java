package unnamed;

/**
 * One XML element: its tag name, its attributes in document order and its nesting depth.
 */
public final class MenuDefinition
{
    public String name;
    public MenuEntry[] attributes;
    public int depth;

    public MenuDefinition()
    {
        name = null;
        attributes = new MenuEntry[0];
        depth = 0;
    }

    /**
     * Only name and attributes are kept; the parent, the text and the depth are ignored.
     */
    public MenuDefinition(MenuDefinition parent, String name, String text,
        MenuEntry[] attributes, int depth)
    {
        this.name = name;
        this.attributes = attributes;
        this.depth = 0;
    }

    /**
     * Appends an attribute, so attributes keep document order.
     */
    public final void addProperty(MenuEntry attribute)
    {
        MenuEntry[] grown = new MenuEntry[attributes.length + 1];
        System.arraycopy(attributes, 0, grown, 0, attributes.length);
        grown[attributes.length] = attribute;
        attributes = grown;
    }
}
