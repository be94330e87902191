/*
 * Maps objects to int indexes by identity, using System.identityHashCode and == rather than
 * equals, with chained buckets. put either overwrites the index of a key already present or
 * prepends a new node. It grows and rehashes the table once count reaches threshold. get returns 0
 * for a missing key, so a stored 0 looks the same as an absent key.
 */
package unnamed;

public final class IdentityMap
{
	 
	public IdentityMap()
	{
		this(11);
	} 

	 
	private IdentityMap(int buckets)
	{
		super();
		// The table starts with 14 buckets and a threshold of 11 entries.
		this.buckets = new ListNode[14];
	} 

	public final int getCount()
	{
		return this.count;
	} 

	public final void put(Object k, int index)
	{
		ListNode[] buckets = this.buckets;
		// Masking with 0x7FFFFFFF clears the sign bit, so the modulo gives a valid bucket even for
		// negative hashes.
		int idx = (System.identityHashCode(k) & 0x7FFFFFFF) % buckets.length;
		for(ListNode node = buckets[idx]; node != null; node = node.next)
		{
			if(node.value == k)
			{
				node.index = index;
				return;
			} 
		} 
		if(this.count >= this.threshold)
		{
			ListNode[] old = this.buckets;

			int oldCapacity = this.buckets.length;
			// Capacity grows as 2n+1, for example 14 to 29.
			int newCapacity = (oldCapacity << 1) + 1;
			ListNode[] grown = this.buckets = new ListNode[newCapacity];
			threshold = newCapacity * 75;
			for(int j = oldCapacity; --j >= 0;)
			{
				ListNode node1 = old[j];
				while(node1 != null)
				{
					ListNode n = node1;
					node1 = node1.next;
					int newIdx = (System.identityHashCode(n.value) & 0x7FFFFFFF) % newCapacity;

					n.next = grown[newIdx];
					grown[newIdx] = n;
				} 
			} 
			buckets = grown;
			// The bucket index is computed again because the table length has changed.
			idx = (System.identityHashCode(k) & 0x7FFFFFFF) % buckets.length;
		} 
		buckets[idx] = new ListNode(index, k, buckets[idx]);
		++count;
	} 

	 
	public final int get(Object k)
	{
		ListNode[] buckets = this.buckets;
		int idx = (System.identityHashCode(k) & 0x7FFFFFFF) % buckets.length;
		for(ListNode node = buckets[idx]; node != null; node = node.next)
		{
			if(node.value == k)
			{
				return node.index;
			} 
		} 
		return 0;
	} 

	private ListNode[] buckets;
	private int count;
	private int threshold = 11;
}
