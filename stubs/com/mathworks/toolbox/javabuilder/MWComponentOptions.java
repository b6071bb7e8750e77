// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's archive comes from and where it is extracted to.
 */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;

    private MWCtfSource fCtfSource;

    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
    {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    public MWComponentOptions(MWComponentOptions options)
    {
        this(options.fExtractLocation, options.fCtfSource);
    }

    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }

    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }
}
