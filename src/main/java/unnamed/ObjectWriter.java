package unnamed;

/**
 * Serializer that writes each object once and back-references repeats, so shared references and
 * cycles keep identity.
 */
public final class ObjectWriter extends ObjectSerializer {

	private IdentityMap objectIds;
		
	private IdentityMap classIds;
	
	protected final void writeCustom(Object value) {
		if (value == null) {
			// Записываем идентификатор NULL-значения (0)
			ensureCapacity(5); buffer[count++] = 10; ImageSprite.writeInt(buffer, count, 0); count += 4;
			return;
		}
		
		int objIndex = 0; // Порядковый номер объекта
		
		// Проверяем, было ли уже это значение
		if ((objIndex = objectIds.get(value)) == 0) {
			// Метка нового объекта
			ensureCapacity(1); buffer[count++] = 11;
			
			// Увеличиваем значение указателя
			objIndex = objectIds.getCount() + 1;
			
			// Сохраняем индекс
			objectIds.put(value, objIndex);
		} else {
			// Записываем указатель на объект
			ensureCapacity(5); buffer[count++] = 10; ImageSprite.writeInt(buffer, count, objIndex); count += 4;
			
			return;
		}
		
		int classIndex = 0; // Порядковый номер класса
		
		Class cls = value.getClass(); // Получаем класс значения
		
		// Class index 0 is never used, so a short 0 marks an inline class name while nonzero
		// shorts refer to earlier classes.
		if ((classIndex = classIds.get(cls)) == 0) {
			
			// Увеличиваем значение указателя
			classIndex = classIds.getCount() + 1;
			
			// Сохраняем индекс
			classIds.put(cls, classIndex);
			
			// Пишем имя в поток данных
			String className = cls.getName(); ensureCapacity(4 + (className.length() << 1)); ImageSprite.writeShort(buffer, count, (short) 0); count += 2; ImageSprite.writeString(buffer, count, className); count += 2 + (className.length() << 1);
		} else {
			// Пишем указатель на класс
			ensureCapacity(2); ImageSprite.writeShort(buffer, count, (short) classIndex); count += 2;
		}
		
		// Пишем само значение
		writeCollection(value);
	}
	
	public ObjectWriter() {
		objectIds = new IdentityMap();
		
		classIds = new IdentityMap();
	}
}
