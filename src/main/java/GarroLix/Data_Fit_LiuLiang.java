package GarroLix;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The MWComponentInstance class acts as the interface to an instance of
 * a component.  As such, it is responsible for creating the instance,
 * initializing it, and terminating it.  Additionally,
 * MWComponentInstance acts as the entry point to all deployed functions
 * in this component
 */
public class Data_Fit_LiuLiang extends MWComponentInstance<Data_Fit_LiuLiang>
{
    /**
     * Tracks all instances of this class so they can be disposed together.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Maintains information used in calling the <code>GarroLix</code>
     *function.
     */
    private static final MWFunctionSignature sGarroLixSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "Data_Fitting_Demo",
                                /* max inputs = */ 7,
                                /* has varargin = */ false);

    /**
     * Internal constructor used by the public constructors to construct an
     * instance of <code>Data_Fit_LiuLiang</code> around an MCR instance.
     *
     * @param aMCR	The MCR instance backing this component.
     *
     * @throws MWException An error has occurred during the function call or
     *                     during initialization.
     */
    private Data_Fit_LiuLiang(MWMCR aMCR) throws MWException
    {
        // If super(aMCR) throws, the instance is never added to sInstances, so a half-built object
        // is never disposed by disposeAllInstances.
        super(aMCR);

        // add this to sInstances
        synchronized(Data_Fit_LiuLiang.class) {
            // HashSet is not thread safe, so every access to sInstances holds the class lock, the
            // same lock used by dispose and disposeAllInstances.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>Data_Fit_LiuLiang</code> component.
     *
     * @exception MWException An error has occurred during the function call or
     *                        during initialization.
     */
    public Data_Fit_LiuLiang() throws MWException
    {
        // Each instance gets its own new MCR built from the factory's default options.
        this(GarroLixMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }

    /**
     * Constructs a new instance of the <code>Data_Fit_LiuLiang</code> component.
     * This instance will use all the shared libraries, and any CTF archive,
     * required by the component.
     *
     * @param pathToLibrary	   library to be used for CTF extraction location and component CTF
     *
     * @exception MWException An error has occurred during the function call or
     *                        during initialization.
     */
    public Data_Fit_LiuLiang(String pathToLibrary) throws MWException
    {
       // The same path serves as both the CTF extraction location and the directory the CTF
       // archive is read from.
       this(GarroLixMCRFactory.newInstance(getPathToComponentOptions(pathToLibrary)));
    }

    /**
     * Constructs a new instance of the <code>Data_Fit_LiuLiang</code> component.
     * This instance will use all the shared libraries, and any CTF archive,
     * required by the component.
     *
     * @param componentOptions		Options to use when initializing the component.
     *
     * @exception MWException An error has occurred during the function call or
     *                        during initialization.
     */
    public Data_Fit_LiuLiang(MWComponentOptions componentOptions) throws MWException
    {
        // If componentOptions has no CTF source, the factory uses its default one.
        this(GarroLixMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        // The finally block removes the instance from sInstances even when super.dispose() throws,
        // so the set never keeps a disposed instance.
        try {
            super.dispose();
        } finally {
            synchronized(Data_Fit_LiuLiang.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invokes the standalone/main application interface of the generated code.
     *
     * @param args		Command-line arguments to pass to the application
     */
    public static void main(String[] args)
    {
        try {
            MWMCR mcr = GarroLixMCRFactory.newInstance();
            // The signature names the function "Data_Fitting_Demo", so that is what runMain runs.
            mcr.runMain( sGarroLixSignature, args );
            mcr.dispose();
        } catch( Throwable t ) {
            // Every failure, errors included, is printed and ends the process with status 1.
            t.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Disposes all instances of this class.
     */
    public static void disposeAllInstances()
    {
        // instance.dispose() takes this same class lock again, which Java allows because its
        // monitors are reentrant.
        synchronized(Data_Fit_LiuLiang.class) {
            // iterate over a copy, since dispose() removes the instance from sInstances
            for (Disposable instance : new HashSet<Disposable>(sInstances)) {
                instance.dispose();
            }
            sInstances.clear();
        }
    }


    /**
     * Provides the standard interface for calling the <code>GarroLix</code>
     *M-function.
     *
     * @param lhs 	   List of length <code>nargout</code> to receive output from the function.
     * @param rhs	   List of length <code>nargin</code> containing inputs to the function.
     * 
     * @exception MWException An error has occurred during the function call or
     *                        during initialization.
     */
    public void GarroLix(List lhs, List rhs) throws MWException
    {
        // The size of lhs sets nargout and the size of rhs sets nargin. The signature allows at
        // most 1 output and 7 inputs.
        fMCR.invoke(lhs, rhs, sGarroLixSignature);
    }

    /**
     * Provides the standard interface for calling the <code>GarroLix</code>
     *M-function.
     *
     * @param lhs 	   Array of length <code>nargout</code> to receive output from the function.
     * @param rhs	   Array of length <code>nargin</code> containing inputs to the function.
     *     
     * @exception MWException An error has occurred during the function call or
     *                        during initialization.
     */
    public void GarroLix(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList is a view backed by the array, so outputs written to the list land in lhs.
        fMCR.invoke( Arrays.asList(lhs), Arrays.asList(rhs), sGarroLixSignature);
    }

    /**
     * Provides the standard interface for calling the <code>GarroLix</code>
     * M-function.
     *
     * @param nargout	Number of outputs to return.
     * 
     * @param rhs       The inputs to the M-function.
     *
     * @return Array of outputs to the M function.
     * 
     * @exception MWException An error has occurred during the function call or
     *                        during initialization.
     */
    public Object[] GarroLix(int nargout, Object... rhs) throws MWException
    {
        // The array length is nargout. For example, 1 gives one output slot, 0 asks for no
        // outputs, and a negative value throws NegativeArraySizeException.
        Object[] lhs = new Object[nargout];
        // Outputs are written into lhs through the list view and returned in that array.
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sGarroLixSignature),
                    sGarroLixSignature);
        return lhs;
    }
}
