/*
 * Stand-in for TensorFlow Lite, whose served AAR carries only Android native libraries: just the
 * members the app calls. Interpreter.run copies the input floats to the output.
 */
package org.tensorflow.lite.nnapi;

import org.tensorflow.lite.Delegate;

public class NnApiDelegate implements Delegate {
}
