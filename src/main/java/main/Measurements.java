/*
 * Keeps heart-rate readings and the age and gender settings in static memory, and persists both in
 * record 1 of the record store named HeartBeater. load replaces the in-memory state from that
 * record and save writes it back, with both serializing the properties table first and then the
 * readings vector. Each reading is a two-element Object array of a Date and an Integer bpm, and
 * the statistics methods read it by index.
 */
package main;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.ObjectDeserializer;
import unnamed.ObjectWriter;

public final class Measurements {

	private static Hashtable properties;

	private static Vector readings;

	private Measurements() {
	}

	static {
		properties = new Hashtable();
		readings  = new Vector();
	}

	/**
	 * Загрузка данных из RMS
	 */
	public static void load() {
		RecordStore store = null;
		
		try {
			store = RecordStore.openRecordStore("HeartBeater", true);
			
			// Record 1 holds both objects. If the store is new or the record is missing, the
			// exception is printed and the fields keep the values they had before, the empty
			// defaults on a first run.
			ObjectDeserializer reader = new ObjectDeserializer(store.getRecord(1));
			
			properties = (Hashtable) reader.readObject();
			readings = (Vector) reader.readObject();			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// If openRecordStore threw, store is still null and there is nothing to close.
				if (store != null)
					store.closeRecordStore();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}
	
	/** 
	 * Сохранение данных в RMS
	 */
	public static void save() {
		RecordStore store = null;
		byte[] bytes = null;
		
		try {
			store = RecordStore.openRecordStore("HeartBeater", true);
			
			ObjectWriter writer = new ObjectWriter();
			
			writer.writeObject(properties);
			writer.writeObject(readings);
			
			bytes = writer.toByteArray();
			
			// When record 1 does not exist yet, as on a first save, setRecord throws
			// InvalidRecordIDException and the handler adds the bytes as a new record; in a fresh
			// RMS store the first record ID is 1.
			store.setRecord(1, bytes, 0, bytes.length);
		} catch (InvalidRecordIDException e) {
			try {
				store.addRecord(bytes, 0, bytes.length);				
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (store != null)
					store.closeRecordStore();
			} catch (RecordStoreException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Добавление очередного измерения
	 * @param when когда
	 * @param bpm сколько
	 */
	public static void addReading(Date when, int bpm) {
		Object[] reading = {when, new Integer(bpm)};

		readings.addElement(reading);
	}

	/**
	 * Возвращает список измерений
	 * @return список измерений
	 */
	public static Object[][] getReadings() {
		// copyInto stores references to each reading's own two-element array, so the result shares
		// those arrays with the list.
		Object[][] array = new Object[readings.size()][2];

		readings.copyInto(array);

		return array;
	}

	/**
	 * Возвращает сколько всего измерений
	 * @return сколько всего измерений
	 */
	public static int getReadingCount() {
		return readings.size();
	}

	/**
	 * Возвращает максимальное число ударов в минуту
	 * @return максимум
	 */
	public static int getMax() {
		// With no readings the loop never runs and Integer.MIN_VALUE is returned; getMin likewise
		// returns Integer.MAX_VALUE.
		int max = Integer.MIN_VALUE;

		for (int i = 0; i < readings.size(); i++) {
			Object[] reading = (Object[]) readings.elementAt(i);

			if (((Integer) reading[1]).intValue() > max) {
				max = ((Integer) reading[1]).intValue();
			}
		}

		return max;
	}

	/**
	 * Возвращает минимальное число ударов в минуту
	 * @return минимум
	 */
	public static int getMin() {
		int min = Integer.MAX_VALUE;

		for (int i = 0; i < readings.size(); i++) {
			Object[] reading = (Object[]) readings.elementAt(i);

			if (((Integer) reading[1]).intValue() < min) {
				min = ((Integer) reading[1]).intValue();
			}
		}

		return min;
	}

	/**
	 * Возвращает среднее арифметическое число ударов в минуту
	 * @return среднее
	 */
	public static int getAverage() {
		int sum = 0;

		for (int i = 0; i < readings.size(); i++) {
			Object[] reading = (Object[]) readings.elementAt(i);

			sum += ((Integer) reading[1]).intValue();
		}

		// Integer division truncates: readings of 70 and 75 sum to 145 and give 72. At least one
		// reading is required, because a zero count makes this division throw ArithmeticException.
		sum /= readings.size();

		return sum;
	}

	private static void putValue(String key, int value) {
		properties.put(key, new Integer(value));
	}

	/**
	 * A key that was never set reads as 0, so getAge and getGender return 0 until they are stored.
	 */
	private static int getValue(String key) {
		if (properties.containsKey(key)) {
			return ((Integer) properties.get(key)).intValue();
		}

		return 0;
	}
	
	public static int getAge() {
		return getValue("Age");
	}

	public static int getGender() {
		return getValue("Gender");
	}

	public static void setAge(int age) {
		putValue("Age", age);
	}

	public static void setGender(int gender) {
		putValue("Gender", gender);
	}
}
