package encoders;

import java.io.IOException;

/**
 * Chained writer of named fields: each add overload takes a descriptor and a value of one type,
 * may throw IOException, and returns a context so calls can follow one another.
 */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, double value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;
}//end ObjectEncoderContext
