// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder;

/**
 * Something whose resources are freed by <code>dispose()</code>.
 */
public interface Disposable
{
    void dispose();
}
