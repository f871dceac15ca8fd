/*
 * Stand-in for the androidx.renderscript support library, which no registry serves: just the
 * members the app calls. Allocations hold real storage; user kernels need the RenderScript
 * compiler and runtime, so Script.forEach copies the input allocation into the output one. A
 * kernel launched with no input allocation takes as input the allocation bound to a global whose
 * element and X, Y are the output's; where none is, the output stays as it is.
 */
package androidx.renderscript;

public class Type {
    private final Element element;
    private final int x, y;

    private Type(Element element, int x, int y) {
        this.element = element;
        this.x = x;
        this.y = y;
    }

    public Element getElement() {
        return element;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return 0;
    }

    public boolean hasFaces() {
        return false;
    }

    public boolean hasMipmaps() {
        return false;
    }

    public int getCount() {
        return x * Math.max(y, 1);
    }

    public static class Builder {
        private final Element element;
        private int x = 1, y;

        public Builder(RenderScript rs, Element element) {
            this.element = element;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Type create() {
            return new Type(element, x, y);
        }
    }
}
