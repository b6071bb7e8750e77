package GarroLix;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Creates instances of the MCR for this component.
 */
public class GarroLixMCRFactory
{
    /**
     * Component's id
     */
    private static final String sComponentId = "Data_Fitting_1B7DC99385AFC8CF31EB19A7DD2DFEFB";

    /**
     * Component's name
     */
    private static final String sComponentName = "Data_Fitting_Demo";

    /**
     *  Stores the default options for creating a <code>MWComponentOptions</code> instance.
     */
    
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE,
            new MWCtfClassLoaderSource(GarroLixMCRFactory.class)
        );
    

    /**
     * Only the static methods are used, so no instance is ever created.
     */
    private GarroLixMCRFactory()
    {
        // Never called.
    }

    /**
     * Returns a new instance of the MCR using the specified
     * options.
     *
     * @param componentOptions the extraction/instance/environment options to
     *        use when executing the MCR.
     * 
     * @return An instance of the MCR.
     * 
     * @exception MWException when a failure occurs while creating
     *                        the MCR instance
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // Options without a CTF source fall back to the default source, which loads the archive
        // through this class's class loader.
        if (null == componentOptions.getCtfSource()) {
            // The default source is set on a new options object built from the caller's, not on
            // the caller's own object.
            componentOptions =
                new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions,
            GarroLixMCRFactory.class,
            sComponentName,
            sComponentId,
            new int[]{8,5,0}
        );
    }

    /**
     * Returns a new instance of the MCR using the default options.
     *
     * @return An instance of the MCR.
     * 
     * @exception MWException when a failure occurs while creating
     *                        the MCR instance
     */
    public static MWMCR newInstance() throws MWException
    {
        // The default options already have a CTF source and extract to the cache, so the null
        // check above passes them through unchanged.
        return newInstance(sDefaultComponentOptions);
    }

}
