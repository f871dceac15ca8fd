/*
 * Stand-in for the androidx.renderscript support library, which no registry serves: just the
 * members the app calls. Allocations hold real storage; user kernels need the RenderScript
 * compiler and runtime, so Script.forEach copies the input allocation into the output one. A
 * kernel launched with no input allocation takes as input the allocation bound to a global whose
 * element and X, Y are the output's; where none is, the output stays as it is.
 */
package androidx.renderscript;

public class Element {
    private final String dataType;
    private final int vectorSize;
    private final int bytesSize;

    private Element(String dataType, int vectorSize, int bytesSize) {
        this.dataType = dataType;
        this.vectorSize = vectorSize;
        this.bytesSize = bytesSize;
    }

    public static Element U8(RenderScript rs) {
        return new Element("U8", 1, 1);
    }

    public static Element U8_4(RenderScript rs) {
        return new Element("U8", 4, 4);
    }

    public static Element RGBA_8888(RenderScript rs) {
        return U8_4(rs);
    }

    public static Element U32(RenderScript rs) {
        return new Element("U32", 1, 4);
    }

    public static Element U32_2(RenderScript rs) {
        return new Element("U32", 2, 8);
    }

    public static Element U32_4(RenderScript rs) {
        return new Element("U32", 4, 16);
    }

    public static Element F32(RenderScript rs) {
        return new Element("F32", 1, 4);
    }

    public static Element ALLOCATION(RenderScript rs) {
        return new Element("ALLOCATION", 1, 8);
    }

    public int getBytesSize() {
        return bytesSize;
    }

    public boolean isCompatible(Element e) {
        return dataType.equals(e.dataType) && vectorSize == e.vectorSize;
    }
}
