// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/**
 * Reads a component's archive as a resource beside a class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> aClass)
    {
        fClass = aClass;
    }

    public InputStream open(String archive)
    {
        return fClass.getResourceAsStream(archive);
    }
}
