// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where a component's archive is read from.
 */
public interface MWCtfSource
{
    /**
     * @return The archive of the given name, or null where there is none.
     */
    InputStream open(String archive) throws IOException;
}
