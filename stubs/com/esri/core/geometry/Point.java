// Stand-in for the geometry library's Point: keeps x, y and z (NaN for a 2D point).
package com.esri.core.geometry;

public class Point {
    private final double x, y, z;

    public Point(double x, double y) {
        this(x, y, Double.NaN);
    }

    public Point(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }
}
