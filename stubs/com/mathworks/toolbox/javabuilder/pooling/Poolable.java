// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/**
 * Makes a component's interface an RMI remote interface.
 */
public interface Poolable extends Remote
{
}
