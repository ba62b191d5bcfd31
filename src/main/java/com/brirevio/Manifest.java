/*
 * Declares the app's two custom permission names as string constants inside a nested holder class.
 */
package com.brirevio;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.brirevio.permission.C2D_MESSAGE";
    public static final String UA_DATA="com.brirevio.permission.UA_DATA";
  }
}
