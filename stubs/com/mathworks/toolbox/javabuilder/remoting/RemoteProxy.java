// Stand-in for the MATLAB Runtime 8.5 Java API (see README).
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Serves a component through its remote interface.
 */
public final class RemoteProxy
{
    private RemoteProxy()
    {
    }

    /**
     * Wraps the component in a proxy whose every call goes to the component's method of the
     * same name and parameter types; an exception from it is rethrown as RemoteException.
     */
    public static <T extends Remote> T newProxyInstance(final Object component, Class<T> remoteInterface)
    {
        return remoteInterface.cast(Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] {remoteInterface},
            (proxy, method, args) -> {
                try {
                    return component.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(component, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage());
                }
            }));
    }
}
