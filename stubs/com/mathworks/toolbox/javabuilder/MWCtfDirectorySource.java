// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a component's archive from a folder.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fFolder;

    public MWCtfDirectorySource(String folder)
    {
        fFolder = folder;
    }

    public InputStream open(String archive) throws IOException
    {
        File file = new File(fFolder, archive);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
