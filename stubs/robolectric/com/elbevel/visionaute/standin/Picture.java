/*
 * Part of the camera stand-in: what the sensor sees, as NV21 bytes (the Y plane, then V and U
 * interleaved at half resolution). It is the picture file named by the system property
 * visionaute.picture, scaled to the frame, else a plain pattern of colour bars.
 */
package com.elbevel.visionaute.standin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class Picture {
    private static final int[] BARS = {0xffffff, 0xffff00, 0x00ffff, 0x00ff00, 0xff00ff, 0xff0000, 0x0000ff, 0x000000};

    private static final Map<String, byte[]> PICTURES = new HashMap<>();

    private Picture() {
    }

    /** The picture at each frame size; it does not change while the app runs. */
    static synchronized byte[] nv21(int width, int height) {
        return PICTURES.computeIfAbsent(width + "x" + height, size -> convert(width, height));
    }

    private static byte[] convert(int width, int height) {
        int[] rgb = new int[width * height];
        String file = System.getProperty("visionaute.picture");
        BufferedImage source = null;
        try {
            source = file == null ? null : ImageIO.read(new File(file));
        } catch (IOException e) {
            System.err.println("camera stand-in: cannot read " + file + ": " + e);
        }
        if (source != null) {
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.drawImage(source, 0, 0, width, height, null);
            g.dispose();
            scaled.getRGB(0, 0, width, height, rgb, 0, width);
        } else {
            for (int i = 0; i < rgb.length; i++) {
                rgb[i] = BARS[(i % width) * BARS.length / width];
            }
        }
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = rgb[y * width + x];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                nv21[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    int uv = width * height + (y / 2) * width + x;
                    nv21[uv] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    nv21[uv + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return nv21;
    }
}
