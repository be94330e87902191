package unnamed;

public final class MenuEntry
{
    public String label;

    public MenuEntry()
    {
        label = null;
    }

    /**
     * iconChar is not stored.
     */
    public MenuEntry(String iconChar, String label)
    {
        this.label = null;
        this.label = label;
    }
}
