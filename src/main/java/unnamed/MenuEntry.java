package unnamed;

/**
 * One XML attribute's value.
 */
public final class MenuEntry
{
    public String value;

    public MenuEntry()
    {
        value = null;
    }

    /**
     * name is not stored.
     */
    public MenuEntry(String name, String value)
    {
        this.value = value;
    }
}
