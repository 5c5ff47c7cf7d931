/*
 * Collects small static helpers that build strings with StringBuilder or concatenation, plus
 * one-call utilities for summing ints, reading display metrics and reading a binder from a Parcel.
 * The class holds no fields. The append helpers write into the builder the caller passes and
 * return that builder's whole contents, not only the newly appended text.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.Random;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {
    /**
     * Uses plain int addition, so large inputs wrap on overflow; sumInts(1, 2, 3, 4) returns 10.
     */
    public static int sumInts(int a, int b, int c, int d) { return a + b + c + d; }
    /**
     * DeviceHelper.logError receives the message and cause. The returned RemoteException is created without
     * either, and the caller decides whether to throw it.
     */
    public static RemoteException createRemoteException(String msg, Throwable t) { DeviceHelper.logError(msg, t); return new RemoteException(); }
    public static DisplayMetrics getDisplayMetrics(Display display) { DisplayMetrics m = new DisplayMetrics(); display.getMetrics(m); return m; }
    /**
     * The parcel is recycled right after the binder is read, so the caller must not use it
     * afterwards.
     */
    public static IObjectWrapper readServiceFromParcel(Parcel parcel) { IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()); parcel.recycle(); return wrapper; }

    /**
     * cap only sets the builder's starting capacity; buildStringWithInt(16, "n=", 5) returns
     * "n=5".
     */
    public static String buildStringWithInt(int cap, String s1, int value) { StringBuilder sb = new StringBuilder(cap); sb.append(s1); sb.append(value); return sb.toString(); }
    public static String buildStringWithLong(int cap, String s1, long value) { StringBuilder sb = new StringBuilder(cap); sb.append(s1); sb.append(value); return sb.toString(); }
    /**
     * The fragment enters the result through string conversion, so a null fragment becomes the
     * text "null".
     */
    public static String concatWithFragment(String s1, Fragment fragment, String s2) { return s1 + fragment + s2; }
    public static String concatTwo(String s1, String s2) { return s1 + s2; }
    public static String concatThree(String s1, String s2, String s3) { return s1 + s2 + s3; }

    /**
     * For a builder holding "a", appendTwo(sb, "b", "c") returns "abc" and the builder also holds
     * "abc" afterwards.
     */
    public static String appendTwo(StringBuilder sb, String s1, String s2) { sb.append(s1); sb.append(s2); return sb.toString(); }
    public static String appendThree(StringBuilder sb, String s1, String s2, String s3) { sb.append(s1); sb.append(s2); sb.append(s3); return sb.toString(); }
    public static String appendFour(StringBuilder sb, String s1, String s2, String s3, String s4) { sb.append(s1); sb.append(s2); sb.append(s3); sb.append(s4); return sb.toString(); }
    /**
     * random.nextInt needs a range above zero; range 6 with offset 1 gives a number from 1 to 6,
     * followed by the suffix.
     */
    public static String appendRandomNumber(Random random, int range, int offset, StringBuilder sb, String suffix) { sb.append(String.valueOf(random.nextInt(range) + offset)); sb.append(suffix); return sb.toString(); }
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder sb, String s1) { sb.append(parser.getPositionDescription()); sb.append(s1); return sb.toString(); }

    /**
     * newBuilderWithInts(16, "w=", 3, ",h=", 4) returns a builder holding "w=3,h=4";
     * buildFiveParts builds the same text and returns it as a String.
     */
    public static StringBuilder newBuilderWithInts(int cap, String s1, int i1, String s2, int i2) { return new StringBuilder(cap).append(s1).append(i1).append(s2).append(i2); }
    public static StringBuilder newBuilderFrom(String s) { return new StringBuilder().append(s); }
    /**
     * Returns nothing; the result is visible only through the caller's builder.
     */
    public static void appendLongPair(StringBuilder sb, String prefix, long value, String suffix) { sb.append(prefix); sb.append(value); sb.append(suffix); }

    public static String buildFiveParts(int cap, String s1, int i1, String s2, int i2) { return new StringBuilder(cap).append(s1).append(i1).append(s2).append(i2).toString(); }
    public static void appendFourInPlace(StringBuilder sb, String s1, String s2, String s3, String s4) { sb.append(s1); sb.append(s2); sb.append(s3); sb.append(s4); }
}
