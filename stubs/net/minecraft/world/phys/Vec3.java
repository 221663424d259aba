// Stand-in for Minecraft's Vec3: a vector of three doubles.
package net.minecraft.world.phys;

public record Vec3(double x, double y, double z) {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);

    public double lengthSqr() {
        return x * x + y * y + z * z;
    }

    public double length() {
        return Math.sqrt(lengthSqr());
    }

    public double horizontalDistanceSqr() {
        return x * x + z * z;
    }

    public Vec3 normalize() {
        double length = length();
        return length < 1.0E-5 ? ZERO : scale(1.0 / length);
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }
}
