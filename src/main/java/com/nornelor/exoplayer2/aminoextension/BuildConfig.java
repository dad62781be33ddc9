package com.nornelor.exoplayer2.aminoextension;

public final class BuildConfig {

    /**
     * Whether the library was compiled in debug mode.
     */
    public static final boolean DEBUG = false;

    public static final boolean AMINO_TIME_LIMITED = true;

    public static final int VERSION_CODE = 2;

    /**
     * The version of the library, expressed as a string.
     */
    public static final String VERSION_NAME = "2.14.1-amino.2023.2.39";

    /**
     * Package name of the Exoplayer2 Amino library.
     */
    public static final String LIBRARY_PACKAGE_NAME = "com.nornelor.exoplayer2.aminoextension";

    /**
     * The Exoplayer2 Amino library build date.
     */
    public static final String AMINO_BUILD_DATE = "2023-06-15";

    public static final String BUILD_TYPE = "release";
}
