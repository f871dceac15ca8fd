/*
 * Stand-in for TensorFlow Lite, whose served AAR carries only Android native libraries: just the
 * members the app calls. Interpreter.run copies the input floats to the output.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

public class Interpreter {
    public static class Options {
        public Options addDelegate(Delegate delegate) {
            return this;
        }

        public Options setNumThreads(int numThreads) {
            return this;
        }
    }

    public Interpreter(ByteBuffer model, Options options) {
    }

    public void run(Object input, Object output) {
        ((FloatBuffer) output).put((FloatBuffer) input);
    }
}
