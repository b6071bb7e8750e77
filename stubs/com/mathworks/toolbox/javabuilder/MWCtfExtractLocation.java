// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder that a component's archive is extracted to.
 */
public class MWCtfExtractLocation
{
    /**
     * A folder per component id under the temp folder.
     */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fFolder;

    public MWCtfExtractLocation(String folder)
    {
        fFolder = folder;
    }

    public File getFolder(String componentId)
    {
        return fFolder != null ? new File(fFolder)
            : new File(System.getProperty("java.io.tmpdir"), componentId);
    }
}
