/*
 * Holds a bitmap together with float offsets tx and ty and a lib string. The first constructor
 * sets the bitmap and offsets. The second sets the offsets and lib, so the bitmap stays null until
 * setBitmap is called. Each field has a plain getter and setter.
 */
package ndt.rcode.util;

import android.graphics.Bitmap;

public class FrameBitmap {

    private float tx, ty;
    private Bitmap bitmap;
    private String lib;

    public FrameBitmap(Bitmap bitmap, float tx, float ty) {
        this.bitmap = bitmap;
        this.tx = tx;
        this.ty = ty;
    }

    public FrameBitmap(float tx, float ty, String lib){
        this.tx = tx;
        this.ty = ty;
        this.lib = lib;

    }

    public void setLib(String lib) {
        this.lib = lib;
    }
    public String getLib() {
        return lib;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public float getTx() {
        return tx;
    }

    public void setTx(float tx) {
        this.tx = tx;
    }

    public float getTy() {
        return ty;
    }

    public void setTy(float ty) {
        this.ty = ty;
    }

}
