package unnamed;

/**
 * Marker for objects that the serializers keep by class alone: their fields are neither written
 * nor read.
 */
public interface Persistable {
}
