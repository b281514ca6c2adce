/*
 * Exposes this package's C2D_MESSAGE permission name as a constant.
 */
package com.ixsavo.tv.remote.sannyo;

public final class Manifest
{
    public static final class permission
    {
        public static final String C2D_MESSAGE="com.ixsavo.tv.remote.sannyo.permission.C2D_MESSAGE";
    }
}
