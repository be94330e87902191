package unnamed;

public final class MenuDefinition
{
    public String name;
    public MenuEntry[] entries;
    public int cursor;

    public MenuDefinition()
    {
        name = null;
        entries = null;
        cursor = 0;
        entries = new MenuEntry[0];
    }

    /**
     * Only menuName and siblingEntries are kept; the parent menu, the entries list string and
     * cursorPosition are ignored.
     */
    public MenuDefinition(MenuDefinition parentMenu, String menuName, String menuEntriesList,
        MenuEntry[] siblingEntries, int cursorPosition)
    {
        name = null;
        entries = null;
        cursor = 0;
        name = menuName;
        entries = siblingEntries;
        cursor = 0;
    }

    /**
     * Appends an attribute, so entries keep document order.
     */
    public final void addProperty(MenuEntry entry)
    {
        MenuEntry[] grown = new MenuEntry[entries.length + 1];
        System.arraycopy(entries, 0, grown, 0, entries.length);
        grown[entries.length] = entry;
        entries = grown;
    }
}
