// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * A component backed by an MCR instance.
 */
public abstract class MWComponentInstance<T> implements Disposable
{
    protected final MWMCR fMCR;

    protected MWComponentInstance(MWMCR aMCR)
    {
        fMCR = aMCR;
    }

    public void dispose()
    {
        fMCR.dispose();
    }
}
