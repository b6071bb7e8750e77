package GarroLix;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * An interface to define the methods that can be called
 * on a component.
 */
public interface Data_Fit_LiuLiangRemote extends Poolable
{
    /**
     * Provides the interface for calling the <code>GarroLix</code>
     * M-function.
     *
     * @param nargout	Number of outputs to return.
     * 
     * @param rhs The inputs to the M function.
     *
     * @return Array of outputs to the M function.
     *
     * @exception RemoteException An error has occurred during the remote call.
     */
    public Object[] GarroLix(int nargout, Object... rhs)
                                             throws java.rmi.RemoteException;

    /**
     * Frees native resources associated with the remote server object
     */
    public void dispose() throws java.rmi.RemoteException;
}
