/*
 * Immutable pairing of a field name with a property map, compared by both name and map so equal
 * descriptors can act as map keys. Instances come from the constructor, from of() with an empty
 * map, or from the DescriptorBuilder that builder() returns.
 */
package encoders;

import java.util.Collections;
import java.util.Map;

import builders.DescriptorBuilder;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;


    public FieldDescriptor(String name, Map properties1) {
        this.name = name;
        this.properties = properties1;
    }

    public static DescriptorBuilder builder(String name) {
        return new DescriptorBuilder(name, 1);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor that = (FieldDescriptor) obj;
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return (name.hashCode() * 31) + properties.hashCode();
    }

    @Override
    public String toString() {
        // Only the map's values are shown, not its keys.
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}//end FieldDescriptor
