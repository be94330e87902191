/*
 * Singly linked node holding an int index, an object value and the following node.
 */
package unnamed;

final class ListNode {

    ListNode(int index, Object value, ListNode listNode) {
        super();
        next = listNode;
        this.index = index;
        this.value = value;
    }


    ListNode next;
    int index;
    Object value;
}
