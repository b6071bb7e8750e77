// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder;

/**
 * An error from the MCR or from a component's function.
 */
public class MWException extends Exception
{
    public MWException(String message)
    {
        super(message);
    }
}
