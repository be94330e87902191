/*
 * Groups ListItems in insertion order and tracks which one is combed. Selecting an index sets
 * combed on the matching item and clears it on every other.
 */
package unnamed;

import java.util.Vector;

public final class ItemGroup
{
	Vector items = new Vector();
	
	public final void addItem(ListItem li)
	{
		// The index equals the item's position, so getSelectedIndex's position and li.index agree.
		li.index = items.size();
		items.addElement(li);
		li.group = this;
	}
	
	public final void selectIndex(int index)
	{
		for (int i = 0; i < items.size(); i++)
		{
			ListItem li = (ListItem)items.elementAt(i);
			if (li.index == index)
				li.combed = true;
			else
				li.combed = false;
		}
	}
	
	public final int getSelectedIndex()
	{
		for (int i = 0; i < items.size(); i++)
		{
			ListItem li = (ListItem)items.elementAt(i);
			if (li.combed)
				return i;
		}
		return -1;
	}
}
