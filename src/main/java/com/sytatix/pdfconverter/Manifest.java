/*
 * Holds the full C2D_MESSAGE permission name string as a constant.
 */
package com.sytatix.pdfconverter;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.sytatix.pdfconverter.permission.C2D_MESSAGE";
    }
}
