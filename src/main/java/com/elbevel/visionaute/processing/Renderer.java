/*
 * Sink that receives a finished frame's byte buffer.
 */
package com.elbevel.visionaute.processing;

public interface Renderer {
    void setBuffer(byte[] buffer);
}
