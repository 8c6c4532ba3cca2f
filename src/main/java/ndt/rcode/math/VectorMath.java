/*
 * Declares a math class with only a public no-argument constructor.
 */
package ndt.rcode.math;

public class VectorMath {

    public VectorMath() {
    }

}
