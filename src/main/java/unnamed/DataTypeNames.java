/*
 * Printable names for data-type codes, indexed by code; the array variants sit at indices 11 to
 * 19.
 */
package unnamed;

public interface DataTypeNames {
	String[] TYPE_NAMES = new String[]{"???", "BOOLEAN", "BYTE", "CHAR", "SHORT", "INT", "LONG", "STRING", "DATE", "OBJECT", "", "ARRAY_OF_BOOLEAN", "ARRAY_OF_BYTE", "ARRAY_OF_CHAR", "ARRAY_OF_SHORT", "ARRAY_OF_INT", "ARRAY_OF_LONG", "ARRAY_OF_STRING", "ARRAY_OF_DATE", "ARRAY_OF_OBJECT"};
}
