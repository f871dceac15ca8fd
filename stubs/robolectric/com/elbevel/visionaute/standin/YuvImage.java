/*
 * Part of the camera stand-in: a YUV_420_888 still image of the camera's picture, with a Y plane
 * and interleaved V and U planes (pixel stride 2), as phones give.
 */
package com.elbevel.visionaute.standin;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

class YuvImage extends Image {
    private final int width, height;
    private final Plane[] planes;

    YuvImage(int width, int height) {
        this.width = width;
        this.height = height;
        mIsImageValid = true;
        byte[] nv21 = Picture.nv21(width, height);
        int ySize = width * height;
        planes = new Plane[]{
                plane(ByteBuffer.wrap(nv21, 0, ySize).slice(), 1),
                plane(ByteBuffer.wrap(nv21, ySize + 1, ySize / 2 - 1).slice(), 2),
                plane(ByteBuffer.wrap(nv21, ySize, ySize / 2 - 1).slice(), 2)};
    }

    private Plane plane(ByteBuffer buffer, int pixelStride) {
        return new Plane() {
            @Override
            public int getRowStride() {
                return width;
            }

            @Override
            public int getPixelStride() {
                return pixelStride;
            }

            @Override
            public ByteBuffer getBuffer() {
                return buffer;
            }
        };
    }

    @Override
    public int getFormat() {
        return ImageFormat.YUV_420_888;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        // The timestamp is fixed at 0.
        return 0;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        return planes;
    }

    /**
     * close does nothing, so the image stays usable, while the framework's Image throws
     * IllegalStateException when it is used after close.
     */
    @Override
    public void close() {
    }
}
