/*
 * Tests a deployed curve-fitting component in four ways: through its main in a child JVM, by
 * direct calls, built from a folder or an extract location, and served over RMI through a proxy.
 * The tests share the sData inputs, and each one gets fresh files and folders from the temporary
 * folder rule. Calls made after a component is disposed must fail.
 */
package GarroLix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.File;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Data_Fit_LiuLiangTest
{
    /**
     * These are the model text for y = x(1)*exp(x(2)*xdata), the start point [1 0], xdata 0..3 and
     * ydata; the tests expect an unbounded fit of about [1.9859 0.5033].
     */
    static final Object[] sData = {"@(x, xdata) x(1)*exp(x(2)*xdata)", new double[] {1, 0},
                                   new double[] {0, 1, 2, 3}, new double[] {2, 3.3, 5.4, 9}};

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    /**
     * Runs main in a JVM of its own, as a failing run ends the process, and returns its output.
     */
    private String runMain(int status, String... args) throws Exception
    {
        // Uses the running JRE and class path, so the child JVM sees the same classes.
        List<String> command = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            "GarroLix.Data_Fit_LiuLiang"));
        command.addAll(Arrays.asList(args));
        File log = fFolder.newFile();
        // Merges stderr into stdout and sends both to a file, so the child never blocks on a full
        // pipe and error text is kept.
        Process run = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        // The exit status tells a good run (0) from a failing one (1).
        assertEquals(status, run.waitFor());
        return new String(Files.readAllBytes(log.toPath()));
    }

    @Test
    public void mainPrintsTheFitOrTheFunctionsError() throws Exception
    {
        // The arguments are MATLAB-syntax text, and the fitted row is expected in the printed
        // output.
        String printed = runMain(0, (String) sData[0], "[1 0]", "[0 1 2 3]", "[2 3.3 5.4 9]");
        assertTrue(printed, printed.contains("1.9859   0.5033"));
        // Eight arguments are more than the function takes, so main prints that error and exits
        // with status 1.
        printed = runMain(1, "1", "1", "1", "1", "1", "1", "1", "1");
        assertTrue(printed, printed.contains("too many inputs"));
    }

    @Test
    public void fitsWithinBoundsAndRejectsBadCalls() throws MWException
    {
        Data_Fit_LiuLiang component = new Data_Fit_LiuLiang();
        // With bounds [0 0] and [1.5 1], the first parameter is held at 1.5 and the second fits to
        // 0.6043; each output is a double[][] whose first row holds the values.
        Object[] x = component.GarroLix(1, sData[0], sData[1], sData[2], sData[3],
                                        new double[] {0, 0}, new double[] {1.5, 1});
        assertArrayEquals(new double[] {1.5, 0.6043}, ((double[][]) x[0])[0], 1e-4);
        assertThrows(MWException.class, () -> component.GarroLix(1, new Object[8]));
        // Asking for two outputs is rejected.
        assertThrows(MWException.class, () -> component.GarroLix(2, sData));
        // Three y values against four x values must make the fit fail with a dimensions error.
        MWException e = assertThrows(MWException.class, () -> component.GarroLix(
            1, sData[0], sData[1], sData[2], new double[] {2, 3.3, 5.4}));
        assertTrue(e.getMessage(), e.getMessage().contains("dimensions"));
        component.dispose();
    }

    @Test
    public void runsTheMFileOfAFolderOrExtractsTheDefaultOne() throws Exception
    {
        File folder = fFolder.newFolder();
        // This M-file returns its nargin, so the three inputs below give 3.
        Files.write(new File(folder, "Data_Fitting_Demo.m").toPath(),
                    "function x = Data_Fitting_Demo(varargin)\nx = nargin;\n".getBytes());
        Object[] x = new Data_Fit_LiuLiang(folder.getPath()).GarroLix(1, 1, 2, 3);
        assertArrayEquals(new double[] {3}, ((double[][]) x[0])[0], 0);
        MWException e = assertThrows(MWException.class,
                                     () -> new Data_Fit_LiuLiang(fFolder.newFolder().getPath()));
        assertTrue(e.getMessage(), e.getMessage().contains("Data_Fitting_Demo.m"));
        File location = fFolder.newFolder();
        // No source is given, yet the archive must still be extracted into the given location.
        new Data_Fit_LiuLiang(new MWComponentOptions(new MWCtfExtractLocation(location.getPath()), null));
        assertTrue(new File(location, "Data_Fitting_Demo.m").isFile());
        Data_Fit_LiuLiang.disposeAllInstances();
    }

    @Test
    public void freedComponentsRefuseCalls() throws MWException
    {
        Data_Fit_LiuLiang one = new Data_Fit_LiuLiang();
        Data_Fit_LiuLiang other = new Data_Fit_LiuLiang();
        one.dispose();
        assertThrows(MWException.class, () -> one.GarroLix(1, sData));
        Data_Fit_LiuLiang.disposeAllInstances();
        // disposeAllInstances also frees components that were never disposed one by one.
        assertThrows(MWException.class, () -> other.GarroLix(1, sData));
    }

    @Test
    public void servesAComponentOverRmi() throws Exception
    {
        // Makes the exported stub point at localhost.
        System.setProperty("java.rmi.server.hostname", "localhost");
        Data_Fit_LiuLiangRemote server =
            RemoteProxy.newProxyInstance(new Data_Fit_LiuLiang(), Data_Fit_LiuLiangRemote.class);
        Data_Fit_LiuLiangRemote client =
            (Data_Fit_LiuLiangRemote) UnicastRemoteObject.exportObject(server, 0);
        try {
            Object[] x = client.GarroLix(1, sData);
            assertArrayEquals(new double[] {1.9859, 0.5033}, ((double[][]) x[0])[0], 1e-4);
            // Through the proxy, a component's MWException arrives as a RemoteException.
            assertThrows(RemoteException.class, () -> client.GarroLix(1, new Object[8]));
            client.dispose();
            assertThrows(RemoteException.class, () -> client.GarroLix(1, sData));
        } finally {
            // Forced unexport removes the export even when an assertion fails.
            UnicastRemoteObject.unexportObject(server, true);
        }
    }
}
