package encoders;

import java.io.IOException;

/**
 * Chained writer of a single unnamed string or boolean value.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value) throws IOException;
    ValueEncoderContext add(boolean value) throws IOException;
}//end ValueEncoderContext
