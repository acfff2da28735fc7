/*
 * Compile-time build constants for this release: package name, debug flag off, build type, flavor,
 * and version code and name.
 */
package com.base.main.buildinfo;

public final class BuildInfo {

    public static final String PACKAGE_NAME = "com.elvoro.contactold.free";


    public static final boolean DEBUG = false;


    public static final String BUILD_TYPE = "release";


    public static final String FLAVOR = "prod";


    public static final int VERSION_CODE = 26;


    public static final String VERSION_NAME = "2.6";
}
