/*
 * Holds the characteristics of one camera (id, apertures, focal lengths, focus distances,
 * autofocus modes, sensor orientation and output sizes) and remembers, per filter name, an index
 * into its size list. getPreferedSizeForFilter fills that cache on first use through the filter
 * and records the current filter, which downgradeCamera and upgradeCamera then move down or up.
 * Devices are ordered by hyperfocal distance. Size searches only accept sizes within 1920×1080 and
 * depend on the order of the size list.
 */
package com.elbevel.visionaute.camera;

import android.hardware.camera2.CameraMetadata;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;

import com.elbevel.visionaute.VisionauteApp;
import com.elbevel.visionaute.filters.Filter;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Device implements Comparable<Device> {
    private static final int MAX_PREVIEW_HEIGHT = 1080;
    private static final int MAX_PREVIEW_WIDTH = 1920;
    /**
     * Maps a filter name to an index into sizes, so the entries rely on sizes keeping its order.
     */
    private final Map<String, Integer> preferedSize = new HashMap<>();
    private List<Size> sizes;
    private float[] lensInfoAvailableApertures;
    private float[] lensInfoAvailableFocalLengths;
    private Float lensInfoMinimumFocusDistance;
    private Float lensInfoHyperfocalDistance;
    private int[] autoFocusCapabilities;
    private String cameraId;
    private SizeF lensSize;
    private int sensorOrientation;
    /**
     * Set by getPreferedSizeForFilter; downgradeCamera and upgradeCamera read this key, so a call
     * to it must come first.
     */
    private String currentFilter;

    public Device(String cameraId) {
        this.cameraId = cameraId;
    }

    @Override
    public int compareTo(Device o) {
        // Unboxes both hyperfocal distances, so both must be set; a sort puts the smallest
        // distance first.
        return lensInfoHyperfocalDistance.compareTo(o.lensInfoHyperfocalDistance);
    }

    public void setApertures(float[] apertures) {
        this.lensInfoAvailableApertures = apertures;
    }

    public void setFocalLengths(float[] focalLengths) {
        this.lensInfoAvailableFocalLengths = focalLengths;
    }

    public void setMinimumDistance(Float minimumDistance) {
        this.lensInfoMinimumFocusDistance = minimumDistance;
    }

    public void setHyperfocalDistance(Float hyperfocalDistance) {
        this.lensInfoHyperfocalDistance = hyperfocalDistance;
    }

    public void setAutoFocusCapabilities(int[] autoFocusCapabilities) {
        this.autoFocusCapabilities = autoFocusCapabilities;
    }

    public void setLensSize(SizeF size) {
        lensSize = size;
    }

    @Override
    public String toString() {
        return "Device " + super.toString() + "{" +
                "cameraId='" + cameraId + '\'' +
                ", lensInfoAvailableApertures=" + Arrays.toString(lensInfoAvailableApertures) +
                ", lensInfoAvailableFocalLengths=" + Arrays.toString(lensInfoAvailableFocalLengths) +
                ", lensInfoMinimumFocusDistance=" + lensInfoMinimumFocusDistance +
                ", lensInfoHyperfocalDistance=" + lensInfoHyperfocalDistance +
                ", autoFocusCapabilities=" + Arrays.toString(autoFocusCapabilities) +
                '}';
    }

    public void setSizes(List<Size> list) {
        this.sizes = list;
    }

    public String getId() {
        return cameraId;
    }

    public List<Size> getSizes() {
        return sizes;
    }

    public float[] getAvailableFocalLengths() {
        return lensInfoAvailableFocalLengths;
    }

    public SizeF getLensSize() {
        return lensSize;
    }

    public void setOrientation(Integer orientation) {
        this.sensorOrientation = orientation;
    }

    public boolean supportsContinousVideoAutoFocus() {
        // Needs setAutoFocusCapabilities to have been called, because Arrays.stream throws on a
        // null array.
        return Arrays.stream(autoFocusCapabilities).anyMatch(f -> f == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    public float[] getLensInfoAvailableApertures() {
        return lensInfoAvailableApertures;
    }

    public Float getLensInfoHyperfocalDistance() {
        return lensInfoHyperfocalDistance;
    }

    public int getSensorOrientation() {
        return sensorOrientation;
    }

    public Float getLensInfoMinimumFocusDistance() {
        return lensInfoMinimumFocusDistance;
    }

    public Size getPreferedSizeForFilter(Filter filter) {
        Log.i(VisionauteApp.APP, "device: getPreferedSizeForFilter " + filter + " " + currentFilter);
        Log.i(VisionauteApp.APP, "device: getPreferedSizeForFilter " + preferedSize.size());
        // Recorded before the lookup, so later downgrade and upgrade calls act on this filter even
        // on a cache hit.
        currentFilter = filter.getName();
        if (preferedSize.containsKey(currentFilter)) {
            return sizes.get(preferedSize.get(currentFilter));
        }
        // Only on a cache miss does the filter compute the index, which is then cached under its
        // name.
        int i = filter.getSize(this);
        preferedSize.put(currentFilter, i);
        return sizes.get(i);
    }

    public int findBestSize() {
        Log.i(VisionauteApp.APP, "device: getPreferedSizeForFilter " + currentFilter);
        // Returns -1 to signal that no size list was set.
        if (sizes == null) return -1;
        int best = 0;
        for (int i = 0; i < sizes.size(); i++) {
            Size size = sizes.get(i);
            int w = size.getWidth();
            int h = size.getHeight();
            // Keeps the last index that fits, or 0 when none fit; for [4000×3000, 1920×1080,
            // 1280×720] index 1 fits, then index 2, so 2 is returned.
            if (w <= MAX_PREVIEW_WIDTH && h <= MAX_PREVIEW_HEIGHT) {
                best = i;
            }
        }
        Log.i(VisionauteApp.APP, "device: use size " + sizes.get(best));
        return best;
    }

    public int sizeAbove(Size min) {
        int best = 0;

        for (int i = 0; i < sizes.size(); i++) {
            Size size = sizes.get(i);
            Log.i(VisionauteApp.APP, "device: /// size " + size);
            int w = size.getWidth();
            int h = size.getHeight();
            if (w <= MAX_PREVIEW_WIDTH && h <= MAX_PREVIEW_HEIGHT) {
                // Returns the first fitting size that also covers min, otherwise the last fitting
                // index or 0; for min 1280×720 over [1920×1080, 1280×720] it returns 0.
                if (w >= min.getWidth() && h >= min.getHeight()) return i;
                best = i;
            }
        }

        return best;
    }

    public boolean downgradeCamera() {
        Log.i(VisionauteApp.APP, "downgrade " + currentFilter);
        // Unboxing throws when no index is stored for the current filter.
        int i = preferedSize.get(currentFilter);
        // Steps down two places, and only from index 2 upward: 5 becomes 3, while 1 stays and
        // false is returned.
        if (i > 1) {
            int newSize = i - 2;
            preferedSize.put(currentFilter, newSize);
            return true;
        }
        return false;
    }

    public void upgradeCamera() {
        Log.i(VisionauteApp.APP, "upgrade " + currentFilter);
        int i = preferedSize.get(currentFilter);
        // Steps up one place and stops at the last index of sizes.
        if (i < sizes.size() - 1) {
            preferedSize.put(currentFilter, i + 1);
        }
    }

    public void setPreferedSizeForFilter(String name, Size size) {
        for (int i = 0; i < sizes.size(); i++) {
            // Each equal size overwrites the entry, so with duplicates the last match wins; with
            // no match the map stays unchanged.
            if (size.equals(sizes.get(i))) {
                preferedSize.put(name, i);
            }
        }
    }

    public Size getCamSizeHint(String filterName) {
        // Names not listed return null, and a null name throws because switching on a null String
        // does.
        switch (filterName) {
            case "persistence":
            case "sobel":
            case "daltonisme":
            case "cataract":
            case "dmla":
            case "glaucoma":
            case "nope":
                // The area caps are 1920×1080 = 2,073,600 pixels here and 720×720 = 518,400 pixels
                // below.
                return sizeMax(1920 * 1080);

            case "ascii":
            case "cat":
            case "baby":
            case "dog":
            case "fly":
                return sizeMax(720 * 720);

            default:
                return null;
        }
    }

    private Size sizeMax(int expectedArea) {
        // Copies before reversing, so the shared list keeps its order.
        List<Size> sizesInvert = new LinkedList<>(sizes);
        Collections.reverse(sizesInvert);
        // Scans from the end of sizes for the first landscape size (width strictly greater than
        // height) within the area; get() throws NoSuchElementException when none matches.
        return sizesInvert.stream().
                filter(s -> s.getHeight() * s.getWidth() <= expectedArea && s.getHeight() < s.getWidth())
                .findFirst().get();
    }
}
